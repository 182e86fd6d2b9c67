/*
 * Runs the splash InputActivity from a clean state and checks which screen it opens next and with
 * what int extra. freshInstall empties the prefs store, the app-open ad pool and
 * ConversationCache, which are process-wide singletons that outlive a single test. restoreLocale
 * undoes the locale and turns the ad flag off for the tests that follow. Remote config is put into
 * prefs as Base64 JSON, and each test moves the main looper's simulated clock so the splash's
 * timed steps run.
 */
package com.renvavik.bliss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import adconfig.AdConfigParser;
import ads.AdCache;
import app.ads.tracking.AdShowTracker;
import app.ads.tracking.ConversationCache;
import app.rewardconfig.AdFlagStore;
import app.rewardconfig.PrefsStore;
import app.screens.InputAction;
import callbacks.DispatchListener;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.FormError;
import com.renvavik.bliss.activity.HomeActivity;
import com.renvavik.bliss.activity.InputActivity;
import com.renvavik.bliss.activity.SelectLanguageActivity;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start-up: BlissApp, then the launcher InputActivity, which goes through consent and the splash ad to the
 * next screen. Extra names and prefs keys are hidden, so all are "": the int extra, the first-run flag and the
 * stored language share one name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured once from ConversationCache's outbox; freshInstall clears its ad list while holding
     * that list's monitor.
     */
    private final AdCache pool = ConversationCache.INSTANCE.getOutbox().getValue();
    /**
     * Taken when the test object is built and restored after each test, in case a language choice
     * changed the default.
     */
    private final Locale startLocale = Locale.getDefault();

    @Before
    public void freshInstall() {
        PrefsStore.getPrefs().clear();
        synchronized (pool.cachedAds) {
            pool.cachedAds.clear();
        }
        pool.loadAttempts = 0; // loads that earlier tests left waiting on their main looper
        ConversationCache.INSTANCE.reset();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
        PrefsStore.getPrefs().encode(AdFlagStore.KEY, false); // no ads in the tests after
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // Unlike ScanFlowTest's helper, this one never moves the simulated clock; it only runs
        // work that is due and gives other threads real time to post back.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void storeConfig(String json) {
        // NO_WRAP keeps the encoded config on one line with no line breaks.
        PrefsStore.getPrefs().encode("remote_", Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
    }

    private InputActivity launch(Intent intent) {
        return Robolectric.buildActivity(InputActivity.class, intent).setup().get();
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private Intent nextScreenAfter(Duration wait) {
        // Advances simulated time by the given wait, then pops the next recorded start, or null if
        // none.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void freshInstallShowsTheSplashAdThenOpensTheLanguagePicker() {
        // The manifest's Application has already set BlissApp.instance.
        assertSame(app, BlissApp.instance);
        storeConfig("{\"app_open\": {\"ad_units\": [\"splash-unit\"]}}");
        // Turns ads on; restoreLocale turns them off again.
        PrefsStore.getPrefs().encode(AdFlagStore.KEY, true);

        // ConversationCache routes the splash's placement to the app-open pool: preloaded there, its ad goes at once
        // to the splash (MultiCallback 5 → proceedTo): the bar finishes in 0.3 s, the ad shows, and its dismissal
        // opens the next screen
        ConversationCache.INSTANCE.flush(AdConfigParser.INSTANCE.inputAd());
        waitFor("the app-open ad", () -> pool.peek() != null);
        AdShowTracker ad = pool.peek();
        InputActivity splash = launch(launcherIntent());
        // 400 ms passes the 0.3 s bar with margin, so the ad shows and its dismissal opens the
        // next screen.
        Intent next = nextScreenAfter(Duration.ofMillis(400));

        assertTrue(ad.ad instanceof AppOpenAd);
        assertTrue(ad.shown);
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        // On this path the picker receives 2 as its int extra.
        assertEquals(2, next.getIntExtra("", -1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void afterTheFirstRunTheSplashOpensHomeOnTheGivenTab() {
        PrefsStore.INSTANCE.setBoolean("", false); // as the language picker's confirm clears the first-run flag

        InputActivity splash = launch(launcherIntent().putExtra("", 1));
        // no ad (none configured): the progress animation ends (15.3 s) and the splash goes on without one
        Intent next = nextScreenAfter(Duration.ofSeconds(16));

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The tab passed at launch, 1, reaches home unchanged.
        assertEquals(1, next.getIntExtra("", -1));
        assertTrue(splash.isFinishing());

        // a chosen language code takes the flag's (shared, hidden) key, where the flag then reads as a first run
        PrefsStore.INSTANCE.setLanguageCode("fr");
        // Same launch and wait as before; only the stored value differs, and now the picker opens.
        launch(launcherIntent().putExtra("", 1));
        assertEquals(SelectLanguageActivity.class.getName(),
                nextScreenAfter(Duration.ofSeconds(16)).getComponent().getClassName());
    }

    @Test
    public void consentFailureStillGoesOn() {
        // created, not yet started: its consent request comes after the notification-permission answer, on start.
        // UMP answers that request through the failure listener the splash hands it (the stand-in always succeeds).
        InputActivity splash = Robolectric.buildActivity(InputActivity.class, launcherIntent()).create().get();
        // No progress animator yet, which shows the splash has not started its timed run.
        assertNull(splash.getProgressAnimator());

        // Calls the failure callback directly with a FormError, as UMP would after a failed
        // consent update.
        new DispatchListener(new InputAction(splash, 3), 12).onConsentInfoUpdateFailure(new FormError(2, "offline"));

        // Sixteen seconds passes the 15.3 s progress run, so the splash goes on although consent
        // failed.
        Intent next = nextScreenAfter(Duration.ofSeconds(16));
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
