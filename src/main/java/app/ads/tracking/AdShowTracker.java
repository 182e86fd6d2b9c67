/*
 * Holds one loaded ad with the cache it came from and its request config, and stamps its load time
 * so isStillFresh can expire it. showAd branches on the ad's runtime type: native ads are drawn
 * into an attached NativeAdView, interstitial and app-open ads are shown full screen with
 * paid-event and content callbacks attached, and banner views, or an activity whose lifecycle
 * state is not 0, end at once through the finish callback. Paid events reach onPaidEvent, which
 * logs a per-placement analytics event, starts a revenue upload and reports the revenue as a
 * Facebook purchase. That purchase is logged per event, summed against a threshold, or buffered in
 * preferences while the Facebook SDK is not initialized. The event-logging methods need the
 * placement that showAd sets and log nothing before it. The last group of methods forwards to the
 * main ones under other names.
 */
package app.ads.tracking;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAdImpEventModel;
import com.renvavik.bliss.view.NativeAdView;

import ads.AdCache;
import ads.AdCacheImpl;
import ads.report.AdRevenueReporter;
import ads.report.AdUploader;
import app.functions.NullaryCallback;
import app.rewardconfig.AnalyticsHelper;
import app.rewardconfig.AppSupport;
import app.rewardconfig.PrefsStore;
import app.screens.BaseScreenActivity;
import app.config.AdsConfig;
import app.ads.model.AdItem;
import app.ads.model.ResultCallback;
import app.ads.request.AdRequest;
import app.runtime.AdLogger;
import coroutines2.StringDecoder;

import java.math.BigDecimal;
import java.util.Currency;

/** Wraps a single loaded ad: shows it, tracks its revenue, reports impressions
 *  and logs analytics events. */
public final class AdShowTracker {

    /**
     * Held as Object; showAd and isStillFresh branch on its runtime type.
     */
    public final Object ad;
    public final AdCache sourceCache;
    public final AdRequest adUnitConfig;
    /**
     * Set once in the constructor from the wall clock; the freshness window is measured from it.
     */
    public final long loadTimeMillis;
    /**
     * For native ads the caller must assign this before showAd, or showAd ends through the finish
     * callback without drawing anything.
     */
    public NativeAdView nativeAdView;
    /**
     * Set by showAd and cast to Slot for its key; while it is null, onPaidEvent and the log
     * methods skip their analytics events.
     */
    public AdItem placement;
    /**
     * Only CallbackInvoker instances are stored here, and invokeFinishCallback casts back to that
     * type.
     */
    public ResultCallback finishCallback;
    /**
     * Becomes true once showAd commits to a display, after which isStillFresh reports false so the
     * ad is not reused.
     */
    public boolean shown;

    public AdShowTracker(Object ad, AdCacheImpl sourceCache, AdRequest adUnitConfig) {
        AdLogger.requireNotNull(ad, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLogger.requireNotNull(sourceCache, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLogger.requireNotNull(adUnitConfig, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ad = ad;
        this.sourceCache = sourceCache;
        this.adUnitConfig = adUnitConfig;
        this.loadTimeMillis = System.currentTimeMillis();
    }

    public final void onPaidEvent(AdValue adValue) {
        // Converts micros to currency units, so 1,500,000 micros becomes 1.5.
        double doubleValue = adValue.getValueMicros() / 1000000d;
        AdItem adItem = this.placement;
        if (adItem != null) {
            // The event name is a fixed prefix followed by the placement key.
            String eventName = StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Slot) adItem).key;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adValue.getCurrencyCode());
            bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), doubleValue);
            AnalyticsHelper.logEvent(bundle, eventName);
        }
        AdUploader adUploader = AdsConfig.getApp().adUploaderLazy.getValue();
        adUploader.getClass();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Starts the revenue upload on the app-wide coroutine scope without waiting for it.
        AdLogger.launch(AppSupport.getScope(), null, 0, new AdRevenueReporter(adValue, adUploader, null), 3);
        double revenue = adValue.getValueMicros() / 1000000d;
        // With a positive threshold, revenue is summed up and logged once when the sum reaches it
        if (!PrefsStore.getPrefs().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && !(AnalyticsHelper.getPurchaseThreshold() <= 0.0)) {
            // Adds this event to the stored running sum and writes it back before the threshold
            // check. With a threshold of 1.0, a stored 0.7 and an event of 0.4, the sum of 1.1 is
            // logged as one purchase and the flag is set, so later events fall through to
            // per-event logging below.
            double revenueSum = PrefsStore.getPrefs().decodeDouble(StringDecoder.decode(new byte[]{}, new byte[]{})) + revenue;
            PrefsStore.getPrefs().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), revenueSum);
            // If the Facebook SDK is not initialized, the sum keeps growing and the check repeats
            // on the next event.
            if (revenueSum >= AnalyticsHelper.getPurchaseThreshold() && FacebookSdk.isInitialized()) {
                // The flag is written before logging, so the threshold purchase is logged only
                // once.
                PrefsStore.getPrefs().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                AppEventsLogger.newLogger(AdsConfig.getApp()).logPurchase(BigDecimal.valueOf(revenueSum), Currency.getInstance(adValue.getCurrencyCode()));
                return;
            }
            // Below the threshold nothing is logged for this event; its amount stays in the sum.
            return;
        }
        // Reached when the threshold is 0 or less or the flag is already set; each event is then
        // logged as a purchase of its own revenue.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(AdsConfig.getApp()).logPurchase(BigDecimal.valueOf(revenue), Currency.getInstance(adValue.getCurrencyCode()));
        } else {
            // Store the revenue and its currency
            PrefsStore.setPendingRevenue(PrefsStore.getPendingRevenue() + revenue);
            // Only the latest currency code is kept alongside the summed amount.
            PrefsStore.setPendingCurrency(adValue.getCurrencyCode());
        }
    }

    public final void setFinishCallback(CallbackInvoker callbackInvoker) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Replaces any earlier callback; only one is held.
        this.finishCallback = callbackInvoker;
    }

    public final void invokeFinishCallback() {
        ResultCallback resultCallback = this.finishCallback;
        if (resultCallback != null) {
            CallbackInvoker callbackInvoker = (CallbackInvoker) resultCallback;
            NullaryCallback nullaryCallback = callbackInvoker.callback;
            // Every kind runs the same callback, and the callback is not cleared, so a second call
            // runs it again.
            switch (callbackInvoker.kind) {
                case 0:
                    nullaryCallback.invoke();
                    break;
                case 1:
                    nullaryCallback.invoke();
                    break;
                default:
                    nullaryCallback.invoke();
                    break;
            }
        }
    }

    public final boolean isStillFresh() {
        // An ad that has been shown is never fresh.
        if (this.shown) {
            return false;
        }
        // 3 hours for app open ads, 1 hour for the others
        long duration = this.ad instanceof AppOpenAd ? 10800000L : 3600000L;
        // An app-open ad loaded two hours ago gives 7,200,000 < 10,800,000 and is fresh, while an
        // interstitial of the same age is stale.
        return Math.abs(System.currentTimeMillis() - this.loadTimeMillis) < duration;
    }

    public final void countAndLogImpression() {
        AdCache adCache = this.sourceCache;
        // Asks the source cache to load with its valid-entry count plus its load attempts, passing
        // null as the second argument.
        adCache.load(adCache.countValid() + adCache.loadAttempts, null);
        AdItem adItem = this.placement;
        if (adItem != null) {
            AnalyticsHelper.logEvent(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Slot) adItem).key);
        }
    }

    public final void logLoadEvent() {
        AdItem adItem = this.placement;
        if (adItem != null) {
            AnalyticsHelper.logEvent(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Slot) adItem).key);
        }
    }

    public final void logCallbackEvent() {
        AdItem adItem = this.placement;
        if (adItem != null) {
            AnalyticsHelper.logEvent(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Slot) adItem).key);
        }
    }

    /**
     * Static, so it reports an impression to SolarEngine without any tracker instance.
     */
    public static void reportAdImpression(AdValue adValue, String adSourceName, int adType, String adUnitId) {
        SolarEngineManager solarEngineManager = SolarEngineManager.getInstance();
        SEAdImpEventModel event = new SEAdImpEventModel();
        event.setAdNetworkPlatform(adSourceName);
        event.setMediationPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        event.setAdType(adType);
        event.setAdNetworkADID(adUnitId);
        // micros / 1000 gives the value per thousand impressions in currency units: 2,500 micros
        // is 0.0025 per impression, which is 2.5 per thousand.
        event.setEcpm(adValue.getValueMicros() / 1000d);
        event.setCurrencyType(adValue.getCurrencyCode());
        event.setRenderSuccess(true);
        solarEngineManager.trackAdImpression(event);
    }

    public final void showAd(AdItem adItem, BaseScreenActivity baseScreenActivity) {
        AdLogger.requireNotNull(adItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLogger.requireNotNull(baseScreenActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any lifecycle state other than 0 aborts the show, so the placement stays unset and shown
        // stays false.
        if (baseScreenActivity.lifecycleState != 0) {
            invokeFinishCallback();
            return;
        }
        // The placement is set before the type branches so every later event can use it.
        this.placement = adItem;
        Object obj = this.ad;
        // Banner views are not shown here: the finish callback fires and shown stays false.
        if (obj instanceof AdView) {
            invokeFinishCallback();
            return;
        }
        if (obj instanceof NativeAd) {
            NativeAdView nativeAdView = this.nativeAdView;
            if (nativeAdView == null) {
                invokeFinishCallback();
                return;
            }
            this.shown = true;
            NativeAd nativeAd = (NativeAd) obj;
            // Each ad type passes its own number: 1 for native, 2 for interstitial and 3 for app
            // open.
            nativeAd.setOnPaidEventListener(new PaidEventListener(this, 1));
            AdLogger.checkNotNull(nativeAdView);
            String placementKey = ((Slot) adItem).key;
            String defaultKey = ((Slot) Slot.defaultSlot.getValue()).key;
            // The second argument is true only when this placement's key differs from the default
            // slot's key.
            nativeAdView.populateNativeAdView(nativeAd, !AdLogger.areEqual(placementKey, defaultKey));
            countAndLogImpression();
            // Only native ads log the load event here; the full-screen branches do not.
            logLoadEvent();
            return;
        }
        if (obj instanceof InterstitialAd) {
            this.shown = true;
            InterstitialAd interstitialAd = (InterstitialAd) obj;
            interstitialAd.setOnPaidEventListener(new PaidEventListener(this, 2));
            // The content callback kind is 0 for interstitials and 1 for app-open ads.
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
            interstitialAd.show(baseScreenActivity);
            // The impression is counted right after show() is called, without waiting for any
            // callback.
            countAndLogImpression();
            return;
        }
        if (obj instanceof AppOpenAd) {
            this.shown = true;
            AppOpenAd appOpenAd = (AppOpenAd) obj;
            appOpenAd.setOnPaidEventListener(new PaidEventListener(this, 3));
            appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
            appOpenAd.show(baseScreenActivity);
            countAndLogImpression();
            return;
        }
        // Any other ad type is marked shown with no display and no finish callback.
        this.shown = true;
    }

    // The names the other classes call these by
    public final boolean isValid() {
        return isStillFresh();
    }

    public final void setOnFinished(CallbackInvoker callbackInvoker) {
        setFinishCallback(callbackInvoker);
    }

    public final void show(AdItem adItem, BaseScreenActivity baseScreenActivity) {
        showAd(adItem, baseScreenActivity);
    }

    public final void logPaidEvent() {
        // This forwards to logCallbackEvent, not onPaidEvent; recordAdValue is the one that
        // handles a paid value.
        logCallbackEvent();
    }

    public final void recordAdValue(AdValue adValue) {
        onPaidEvent(adValue);
    }

    public static void reportPaidEvent(AdValue adValue, String adSourceName, int adType, String adUnitId) {
        reportAdImpression(adValue, adSourceName, adType, adUnitId);
    }
}
