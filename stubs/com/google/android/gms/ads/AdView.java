// Stand-in for Google Mobile Ads' AdView (the SDK is not served): a banner, a real Android view (FrameLayout);
// loadAd answers on the main looper with onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * This loads even when no unit id or size is set, where the SDK throws IllegalStateException,
     * and it never fails.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
