// Stand-in for Google Mobile Ads' AppOpenAd (the SDK is not served): a load answers on the main looper with
// an app-open ad for the requested unit; showing it is FullScreenAdStandIn's.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public final class AppOpenAd extends FullScreenAdStandIn {
    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        // This never fails and ignores the request, unlike the SDK, whose load can call
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
