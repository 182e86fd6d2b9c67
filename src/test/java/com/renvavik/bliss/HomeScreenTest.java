/*
 * Checks HomeActivity under Robolectric against a shared player view model and preference store.
 * freshState clears preferences and empties the player and the interstitial pool before each test.
 * start sets the rate-us flag before setup, because without it onCreate shows a dialog that stops
 * with a NullPointerException; it then idles the main looper. Each click is followed by idle and
 * nextStarted, which pops one started intent and resolves its class, so every assertion consumes
 * the intent it checks. Paths that reach a dialog or a playlist query are checked by where they
 * stop: at AppSupport.getLayoutInflater, or inside SongLoader.load on a background thread.
 */
package com.renvavik.bliss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdCache;
import app.ads.tracking.AdShowTracker;
import app.ads.tracking.ConversationCache;
import app.playback.PlaybackController;
import app.rewardconfig.AdFlagStore;
import app.rewardconfig.PrefsStore;
import app.transfer.ExtendedTransferRecord;
import com.melody.player.offline.R;
import com.renvavik.bliss.activity.AlbumActivity;
import com.renvavik.bliss.activity.HomeActivity;
import com.renvavik.bliss.activity.PlayerActivity;
import com.renvavik.bliss.activity.PlaylistActivity;
import com.renvavik.bliss.activity.ScanInputActivity;
import com.renvavik.bliss.activity.SelectLanguageActivity;
import com.renvavik.bliss.activity.SingerActivity;
import coroutines2.StringDecoder;
import settings.RemoteSettings;
import viewmodel.PlayerViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen: tabs, Home tiles, Settings rows, the mini player bar, the tab extra and the rate-us dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    // The hidden name: the rate-us flag's key and the tab extra (StringDecoder hands back the empty string)
    private static final String HIDDEN = StringDecoder.decode(new byte[0], new byte[0]);

    private Application app;
    private PlayerViewModel player;

    @Before
    public void freshState() {
        app = RuntimeEnvironment.getApplication();
        // The view model comes from PlaybackController; the mini player test shows the screen
        // reacting to changes made on it.
        player = PlaybackController.getViewModel();
        PrefsStore.getPrefs().clear();
        player.setCurrentItem(null);
        player.setPlaylist(new ArrayList<>());
        // Play state 2 is the one the mini player shows with the play icon, while state 1 shows
        // the pause icon.
        player.setPlayState(2);
        AdCache interstitials = ConversationCache.INSTANCE.getInbox().getValue();
        // cachedAds is cleared under its own monitor, as AdGateTest does.
        synchronized (interstitials.cachedAds) { interstitials.cachedAds.clear(); }
        interstitials.loadAttempts = 0; // loads that earlier tests left waiting on their main looper
    }

    /** Starts HomeActivity after its first start (the rate-us flag is set, as HomeActivity.onCreate sets it). */
    private ActivityController<HomeActivity> start(Intent intent) {
        PrefsStore.getPrefs().putBoolean(HIDDEN, true);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // setup leaves posted work queued; idling runs it before the test touches the screen.
        idle();
        return c;
    }

    private HomeActivity start() {
        return start(new Intent(app, HomeActivity.class)).get();
    }

    /**
     * The second argument is the name the mini player shows as the title; the path and the cover
     * are built from it.
     */
    private static ExtendedTransferRecord song(String name) {
        return new ExtendedTransferRecord("/music/" + name + ".mp3", name, "/covers/" + name + ".jpg",
                1000L, 0L, "audio/mpeg", 180000L, "Singer", 128L, 7L);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 5 seconds. Each round fails once time is up; otherwise it idles the main
        // looper so posted work runs, and sleeps 10 ms so background threads progress. A condition
        // that is already true returns at once.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            Thread.sleep(10);
        }
    }

    private Class<?> nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns null both when nothing was started and for an intent without a component; a
        // class that cannot be loaded fails the test instead.
        if (next == null || next.getComponent() == null) return null;
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view whose handler shows an OptionDialog: it stops where the dialog asks for getSystemService(""). */
    private static void assertStopsAtHiddenInflater(View view) {
        try {
            view.performClick();
            // fail throws an AssertionError, which the NullPointerException catch does not take,
            // so a click that completes fails the test.
            fail("the dialog was expected to stop at AppSupport.getLayoutInflater");
        } catch (NullPointerException e) {
            // Only the top frame is checked, so the exception must come from getLayoutInflater
            // itself.
            assertEquals("app.rewardconfig.AppSupport", e.getStackTrace()[0].getClassName());
            assertEquals("getLayoutInflater", e.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void rateUsDialogOnTheFirstStartOnly() {
        // First start: the flag is set, then OptionDialog(this).show() stops at the hidden layout-inflater name
        try {
            // freshState cleared the preferences, so this is a first start.
            Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
            fail("the first start shows the rate-us dialog");
        } catch (NullPointerException e) {
            String trace = Arrays.toString(e.getStackTrace());
            assertTrue(trace, trace.contains("OptionDialog.onCreate") && trace.contains("HomeActivity.onCreate"));
        }
        // The flag is stored although onCreate threw, so it is written before the dialog is shown.
        assertTrue(PrefsStore.getPrefs().getBoolean(HIDDEN, false));
        // Second start: no dialog, the screen comes up
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().get();
        assertNotNull(second.findViewById(R.id.random_view));
        // A first start with the ad flag on shows none either
        PrefsStore.getPrefs().clear();
        PrefsStore.getPrefs().encode(AdFlagStore.KEY, true);
        // With the ad flag on, a first start neither shows the dialog nor stores the flag.
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        assertFalse(PrefsStore.getPrefs().getBoolean(HIDDEN, false));
    }

    @Test
    public void bottomNavigationSwitchesToSettingsAndBack() {
        HomeActivity home = start();
        assertNotNull(home.findViewById(R.id.random_view));
        home.findViewById(R.id.setting_fragment).performClick();
        idle();
        // The result is null, not a hidden view: the Home content is removed from the hierarchy
        // while Settings is shown.
        assertNull(home.findViewById(R.id.random_view));
        assertTrue(home.findViewById(R.id.language_view).isShown());
        home.findViewById(R.id.home_fragment).performClick();
        idle();
        assertNull(home.findViewById(R.id.language_view));
        assertTrue(home.findViewById(R.id.random_view).isShown());
    }

    @Test
    public void homeTilesStartTheirScreensThroughTheGate() {
        HomeActivity home = start();
        int[] tiles = {R.id.play_list_view, R.id.singer_view, R.id.album_view, R.id.scan_image};
        Class<?>[] screens = {PlaylistActivity.class, SingerActivity.class, AlbumActivity.class, ScanInputActivity.class};
        // Tiles and screens pair by index. Preferences are cleared, so the ad flag is off and
        // every gate passes straight through.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            idle();
            assertEquals(screens[i], nextStarted());
        }
    }

    @Test
    public void tileOpensItsScreenAfterTheReadyInterstitial() throws Exception {
        // The home screen's observer has the interstitial pool load (its placement's release on create)
        AdCache pool = ConversationCache.INSTANCE.getInbox().getValue();
        ConversationCache.INSTANCE.reset();
        // One interstitial unit is stored; with the flag on, the home screen's observer loads it
        // after create.
        storeConfig("{\"interstitial\": {\"ad_units\": [\"home-unit\"]}}");
        PrefsStore.getPrefs().encode(AdFlagStore.KEY, true);
        HomeActivity home = start();
        waitFor("the interstitial", () -> pool.peek() != null);
        AdShowTracker ad = pool.peek();
        // The album tile's gate shows the ready ad, then starts AlbumActivity.
        home.findViewById(R.id.album_view).performClick();
        idle();
        assertTrue(ad.shown);
        assertEquals(AlbumActivity.class, nextStarted());
        PrefsStore.getPrefs().encode(AdFlagStore.KEY, false); // no ads in the tests after
    }

    private static void storeConfig(String json) {
        PrefsStore.getPrefs().encode(RemoteSettings.PREFIX + HIDDEN, Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
    }

    @Test
    public void shuffleTilePlaysARandomSongOrStopsAtTheNoAudioDialog() {
        HomeActivity home = start();
        // Nothing current: the "no audio" OptionDialog, which stops at the hidden inflater name
        assertStopsAtHiddenInflater(home.findViewById(R.id.random_view));
        // The dialog stopped the click before any screen started.
        assertNull(nextStarted());
        // A queue made current through the app's own PlaybackController
        List<ExtendedTransferRecord> queue = Arrays.asList(song("One"), song("Two"), song("Three"));
        PlaybackController.INSTANCE.setMediaItems(42L, 0, queue, false, true);
        home.findViewById(R.id.random_view).performClick();
        // Play mode and playback change during the click itself; only the PlayerActivity start
        // waits for the looper to idle.
        assertEquals(1, PrefsStore.getPlayMode());
        // != compares references: after the shuffle, the current item is not the queue's first
        // record.
        assertTrue(player.currentItem() != queue.get(0));
        assertTrue(player.isPlaying());
        idle();
        assertEquals(PlayerActivity.class, nextStarted());
    }

    @Test
    public void collectionAndAllSongsStopAtTheHiddenPlaylistQuery() throws Exception {
        HomeActivity home = start();
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Loader failures happen on background threads, so the default uncaught handler is swapped
        // for one that collects them. The list is locked because those threads write it while this
        // thread reads it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { synchronized (uncaught) { uncaught.add(e); } });
        try {
            for (int tile : new int[] {R.id.collection_view, R.id.single_view}) {
                // Each round starts with an empty list, so the first tile's failure cannot satisfy
                // the second tile's wait.
                synchronized (uncaught) { uncaught.clear(); }
                home.findViewById(tile).performClick();
                // SongLoader's statement has the hidden SQL (""): binding the playlist id fails, nothing opens
                waitFor("the playlist load", () -> loaderFailure(uncaught) != null);
                assertTrue(loaderFailure(uncaught).getMessage().contains("has 0 parameters"));
                idle();
                assertNull(nextStarted());
            }
        } finally {
            // The previous handler is restored even when an assertion fails, so later tests see
            // uncaught exceptions as before.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /**
     * Returns the first collected throwable whose stack mentions SongLoader.load, or null; other
     * uncaught errors are ignored.
     */
    private static Throwable loaderFailure(List<Throwable> uncaught) {
        synchronized (uncaught) {
            for (Throwable e : uncaught) {
                if (Arrays.toString(e.getStackTrace()).contains("SongLoader.load")) return e;
            }
            return null;
        }
    }

    @Test
    public void settingsRows() {
        HomeActivity home = start();
        home.findViewById(R.id.setting_fragment).performClick();
        idle();
        assertEquals("Version 1.0.0", ((TextView) home.findViewById(R.id.version_code_text)).getText().toString());
        home.findViewById(R.id.language_view).performClick();
        idle();
        assertEquals(SelectLanguageActivity.class, nextStarted());
        // Privacy: the view intent, whose action and address are hidden (on a device: no activity, caught)
        home.findViewById(R.id.privacy_view).performClick();
        // The raw intent is read because nextStarted returns null for an intent without a
        // component.
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(HIDDEN, privacy.getAction());
        assertEquals(HIDDEN, privacy.getDataString());
        // assertEquals on the whole flag set requires NEW_TASK and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, privacy.getFlags());
        // Rate us: the OptionDialog, stopping at the hidden inflater name
        assertStopsAtHiddenInflater(home.findViewById(R.id.rate_us_view));
    }

    @Test
    public void miniPlayerShowsTheCurrentSongAndOpensThePlayer() {
        HomeActivity home = start();
        View bar = home.findViewById(R.id.content_layout);
        ImageView playPause = home.findViewById(R.id.second_icon_view);
        // With no current item, the bar is gone.
        assertEquals(View.GONE, bar.getVisibility());
        player.setCurrentItem(song("Morning"));
        player.setPlayState(1);
        // Idling delivers the new item and state to the screen's observers.
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Morning", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
        // The drawable's source resource tells the two icons apart.
        assertEquals(R.mipmap.home_pause_icon, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        player.setPlayState(2);
        idle();
        assertEquals(R.mipmap.home_play_icon, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        // The bar itself opens the player through the gate
        bar.performClick();
        idle();
        assertEquals(PlayerActivity.class, nextStarted());
        // Clearing the current item hides the bar again.
        player.setCurrentItem(null);
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        // Play/pause and next: broadcasts under the hidden action, which every hidden-action receiver takes
        int before = shadowOf(app).getBroadcastIntents().size();
        playPause.performClick();
        home.findViewById(R.id.third_image_view).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 2, sent.size());
        assertEquals(HIDDEN, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void tabExtraOpensScanOrThePlayer() {
        // Tab 2 in the extra opens ScanInputActivity during setup.
        Intent scan = new Intent(app, HomeActivity.class).putExtra(HIDDEN, 2);
        ActivityController<HomeActivity> c = start(scan);
        assertEquals(ScanInputActivity.class, nextStarted());
        // After acting on the tab, the activity overwrites the extra with -1.
        assertEquals(-1, c.get().getIntent().getIntExtra(HIDDEN, 0));
        // Tab 1 opens the player only when a song is current
        c.newIntent(new Intent(app, HomeActivity.class).putExtra(HIDDEN, 1));
        assertNull(nextStarted());
        player.setCurrentItem(song("Evening"));
        c.newIntent(new Intent(app, HomeActivity.class).putExtra(HIDDEN, 1));
        assertEquals(PlayerActivity.class, nextStarted());
    }

    @Test
    public void splashCoroutineRunsOnResumeAndIsCancelledOnPause() throws Exception {
        ActivityController<HomeActivity> c = start(new Intent(app, HomeActivity.class));
        HomeActivity home = c.get();
        // Collection starts some time after resume, so the test polls rather than reading the flag
        // once.
        waitFor("the collection to start", home::getCollectionStarted);
        c.pause();
        // Pausing cancels the job and clears the field.
        assertNull(home.getCollectJob());

        ActivityController<HomeActivity> other = start(new Intent(app, HomeActivity.class));
        // This screen is paused right after start; 500 ms later its collection still has not
        // started, so the pause stopped it before it ran.
        other.pause();
        assertNull(other.get().getCollectJob());
        Thread.sleep(500);
        idle();
        assertFalse(other.get().getCollectionStarted());
        other.resume();
        // Resuming starts a new job.
        assertNotNull(other.get().getCollectJob());
    }
}
