/*
 * Adapts the interstitial load callback to the listener that awaits it. A loaded InterstitialAd is
 * wrapped with this manager and request in an AdShowTracker, and the handle is resumed with it. A
 * failed load resumes the handle with null, and the LoadAdError itself is not passed on.
 */
package ads;

import callbacks.AdLoadListener;
import callbacks.AdRequestHandle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import loading.LoadRequest;

import app.ads.tracking.AdShowTracker;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdRequestHandle handle;
    public final AdManager manager;
    public final LoadRequest request;

    /**
     * Both callbacks cast the handle to AdLoadListener, so the handle given here has to implement
     * it.
     */
    public InterstitialLoadCallback(AdRequestHandle adRequestHandle, AdManager adManager, LoadRequest loadRequest) {
        this.handle = adRequestHandle;
        this.manager = adManager;
        this.request = loadRequest;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        ((AdLoadListener) this.handle).resume(null);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdShowTracker adShowTracker = new AdShowTracker(interstitialAd, this.manager, this.request);
        ((AdLoadListener) this.handle).resume(adShowTracker);
    }
}
