/*
 * Turns an App Open ad load result into a resume of the waiting listener. On success the ad is
 * wrapped in an AdShowTracker together with the manager and the original request, and the handle
 * resumes with that tracker. On any load error the handle resumes with null, so the waiter sees a
 * missing ad rather than the LoadAdError.
 */
package ads;

import callbacks.AdLoadListener;
import callbacks.AdRequestHandle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import loading.LoadRequest;

import app.ads.tracking.AdShowTracker;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdRequestHandle handle;
    public final AdManager manager;
    public final LoadRequest request;

    /**
     * The handle must also be an AdLoadListener, since both results cast it to one.
     */
    public AppOpenLoadCallback(AdRequestHandle adRequestHandle, AdManager adManager, LoadRequest loadRequest) {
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
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        AdShowTracker adShowTracker = new AdShowTracker(appOpenAd, this.manager, this.request);
        ((AdLoadListener) this.handle).resume(adShowTracker);
    }
}
