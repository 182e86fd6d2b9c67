/*
 * Base screen whose back action can first show an interstitial ad. When showsBackAd() is true,
 * handleBack() logs an event with the interstitial ad unit id, asks InterstitialAdCache for a
 * ready ad, and runs the back action either at once or after the ad finishes. onCreate() registers
 * the screen's NativeAdLifecycleObserver with the lifecycle. That observer also supplies the
 * screen the ad is shown on.
 */
package app.screens;

import android.os.Bundle;

import app.ads.config.AdConfigProvider;
import app.ads.model.AdConfig;
import app.ads.tracking.AdShowTracker;
import app.ads.tracking.CallbackInvoker;
import app.ads.tracking.InterstitialAdCache;
import app.ads.tracking.InterstitialConfig;
import app.ads.tracking.NativeAdLifecycleObserver;
import app.bridge.DispatchLambda;
import app.rewardconfig.AnalyticsHelper;
import coroutines2.Strings;

public abstract class LifecycleBaseActivity extends BaseScreenActivity {
    /**
     * Delegates to getShowBackAd(); subclasses can override this to decide per screen whether back
     * goes through the ad path.
     */
    public boolean showsBackAd() {
        return getShowBackAd();
    }

    /**
     * Final, so subclasses cannot skip the ad branch; they change behaviour only through
     * showsBackAd().
     */
    @Override
    public final void handleBack() {
        if (showsBackAd()) {
            NativeAdLifecycleObserver observer = lifecycleObserver();
            // One callback serves both branches below, so the back action is the same whether or
            // not an ad is shown.
            DispatchLambda onDone = new DispatchLambda(this, 8);
            String prefix = Strings.decode(new byte[]{},
                    new byte[]{});
            // The config is cast to InterstitialConfig, so a config of another type throws
            // ClassCastException here before any ad lookup.
            AnalyticsHelper.logEvent(null,
                    prefix + ((InterstitialConfig) AdConfigProvider.getConfig()).adUnitId);
            AdConfig config = AdConfigProvider.getConfig();
            AdShowTracker ad = InterstitialAdCache.getReadyAd(config, false);
            // without a ready ad the back action runs right away
            if (ad == null) {
                onDone.invoke();
            } else {
                // The back action is deferred until the ad reports it has finished.
                ad.setOnFinished(new CallbackInvoker(onDone, 0));
                ad.show(AdConfigProvider.getConfig(), observer.screen);
            }
            // Returning here keeps super.handleBack() from also running.
            return;
        }
        super.handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the observer receive this activity's lifecycle events.
        getLifecycle().addObserver(lifecycleObserver());
    }

    public NativeAdLifecycleObserver lifecycleObserver() {
        return getLifecycleObserver();
    }

    // the screen's ad observer; Kotlin screens may give it as the property appBarBinding
    public NativeAdLifecycleObserver getLifecycleObserver() {
        // The cast throws if the binding is not a NativeAdLifecycleObserver.
        return (NativeAdLifecycleObserver) getAppBarBinding();
    }
}
