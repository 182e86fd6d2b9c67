// Stand-in for Google Mobile Ads' ResponseInfo (the SDK is not served): no mediation here, so no adapter served the ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }
}
