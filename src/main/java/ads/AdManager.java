/*
 * Loads one ad of its format per loadAd call and turns the SDK's callbacks into a coroutine
 * result. Success resumes with an AdShowTracker tied to this pool and the request; failure resumes
 * with null. configKey gives the format's string key. Any format other than 0 or 1 is treated as
 * native by both configKey and loadAd.
 */
package ads;

import android.content.Context;

import app.ads.tracking.AdShowTracker;
import callbacks.AdLoadListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.renvavik.bliss.BlissApp;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import loading.LoadRequest;

/** The ad pool of one format (INTERSTITIAL, APP_OPEN or NATIVE): loads one ad from Google Mobile Ads per call. */
public final class AdManager extends AdCacheImpl {
    public static final int INTERSTITIAL = 0;
    public static final int APP_OPEN = 1;
    public static final int NATIVE = 2;

    public final int format;

    public AdManager(int format) {
        this.format = format;
    }

    @Override
    public String configKey() {
        switch (format) {
            case INTERSTITIAL:
                return "interstitial";
            case APP_OPEN:
                return "app_open";
            default:
                return "native";
        }
    }

    // Suspends until the ad loaded (an AdShowTracker) or failed (null); call on the main thread.
    @Override
    public Object loadAd(LoadRequest request, Continuation continuation) {
        // The continuation is cancellable, and initCancellability ties it to the caller's job, so
        // cancelling the caller ends the wait.
        CancellableContinuationImpl waiting = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        waiting.initCancellability();
        AdLoadListener handle = new AdLoadListener(waiting);
        Context context = BlissApp.appContext();
        AdRequest adRequest = new AdRequest.Builder().build();
        switch (format) {
            case INTERSTITIAL:
                InterstitialAd.load(context, request.adUnitId, adRequest, new InterstitialLoadCallback(handle, this, request));
                break;
            case APP_OPEN:
                AppOpenAd.load(context, request.adUnitId, adRequest, new AppOpenLoadCallback(handle, this, request));
                break;
            default:
                // The native loader has no single result callback: forNativeAd resumes with the
                // wrapped ad, and the listener's failure resumes with null.
                new AdLoader.Builder(context, request.adUnitId)
                        .forNativeAd(nativeAd -> handle.resume(new AdShowTracker(nativeAd, this, request)))
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                handle.resume(null);
                            }
                        })
                        .build()
                        .loadAd(adRequest);
                break;
        }
        // getResult returns the suspension marker while the load is still running, so the caller
        // suspends; if a callback already resumed the handle, it returns that value at once.
        return waiting.getResult();
    }
}
