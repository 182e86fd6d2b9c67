// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served): there is nothing to set up, so
// initialisation returns at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
    }
}
