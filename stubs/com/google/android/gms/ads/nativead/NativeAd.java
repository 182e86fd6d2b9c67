// Stand-in for Google Mobile Ads' NativeAd (the SDK is not served): a native ad for one unit, whose headline is
// the unit id and which has no body, call to action, icon or media. Its impression is reported to the loader's
// AdListener when a NativeAdView takes it; paid events come only through the listener the app set.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() { return adUnitId; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    public MediaContent getMediaContent() { return null; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    /**
     * This fires at most once per ad and makes no visibility check, whereas the SDK waits until
     * the ad view is actually on screen.
     */
    void recordImpression() {
        if (impressionRecorded) return;
        impressionRecorded = true;
        if (adListener != null) adListener.onAdImpression();
    }

    public void destroy() {
        onPaidEventListener = null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
