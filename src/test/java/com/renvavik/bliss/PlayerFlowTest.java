/*
 * Robolectric tests drive playback end to end. Each test writes three WAV files and hands them to
 * PlaybackController. The controller plays them through the process-wide ExoPlayer and records the
 * current song and queue in PlayerViewModel. The tests then check the player, the player screen
 * and PlayerService. Because that player and view model are shared by every test, stopTheSongs
 * destroys any screen that was opened and stops the player after each test. Playback runs on
 * ExoPlayer's threads, while main-looper work only runs when idled. idle therefore advances the
 * looper in 50 ms steps with short real sleeps, and waitUntil repeats that until its condition
 * holds.
 */
package com.renvavik.bliss;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import app.bridge.MultiCallback;
import app.playback.PlaybackController;
import app.playback.PlaylistLoadTask;
import app.rewardconfig.AppSupport;
import app.rewardconfig.PrefsStore;
import app.transfer.ExtendedTransferRecord;
import com.melody.player.offline.R;
import com.renvavik.bliss.activity.PlayerActivity;
import com.renvavik.bliss.audio.db.BlissDb;
import com.renvavik.bliss.audio.service.PlayerService;
import com.renvavik.bliss.view.ArcProgressView;
import kotlin.jvm.internal.Ref;
import notification.NotificationViews;
import notifications.PlaylistActionLambda;
import playback.PlaybackInitTask;
import viewmodel.PlayerViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * The player: PlaybackController with media3's ExoPlayer playing WAV files the test writes, the player screen's
 * controls, and PlayerService with its notification (the notification build stops at BlissDb.hasEntry, whose query
 * is hidden; the test shows that stop and then the part after it).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from PlaybackController's static accessor, so each test observes the same state the
     * screens and the service use.
     */
    private final PlayerViewModel vm = PlaybackController.getViewModel();
    private final ExoPlayer player = PlaybackController.INSTANCE.getPlayer();

    // the player is the app's one ExoPlayer for all tests: each test's songs stop when it ends
    private ActivityController<PlayerActivity> screen;

    @After
    public void stopTheSongs() {
        // screen is set only by openPlayer; tests that never open the player leave it null.
        if (screen != null) screen.pause().stop().destroy();
        player.setPlayWhenReady(false);
        player.stop();
        // Idling after the stop lets the player's state changes settle before the next test
        // begins.
        idle(200);
    }

    @Test
    public void playingAListStartsTheServiceInTheForegroundWithTheSongsNotification() throws Exception {
        // 20 s songs keep the first one playing through every check in this test.
        List<ExtendedTransferRecord> songs = songs("a", false, 20000);
        PlaybackController.INSTANCE.startPlayback(11L, 0, songs);
        assertSame(songs.get(0), vm.currentItem());
        // The view model reports playing as soon as playback starts; the player itself only plays
        // once loading finishes, hence the wait.
        assertTrue(vm.isPlaying());
        waitUntil(player::isPlaying);
        // The duration comes from the WAV header that wav() writes: 20000 ms of samples.
        assertEquals(20000L, player.getDuration());

        // Starting playback asked for the service; Robolectric only records that intent, so the
        // service is built and started from it by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class, started).create()
                .startCommand(0, 1);
        PlayerService service = controller.get();
        // running is a static flag that the service sets once it has been created and started.
        assertTrue(PlayerService.running);
        // the notification is built off the main thread and stops at the favourite check's hidden query
        idle(1500);
        // The favourite check ended the build before any foreground notification was posted.
        assertNull(shadowOf(service).getLastForegroundNotification());

        // what the loader hands on after that check: the views named for the song, then the service's callbacks
        // (kind 12 startForeground when starting, kind 11 notify when the song changes)
        handOn(songs.get(0), new MultiCallback(service, 12));
        // Kind 12 puts the service in the foreground with a notification naming the first song.
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals("Song a1", shownText(foreground, R.id.name_text));
        assertFalse(shadowOf(service).isForegroundStopped());
        handOn(songs.get(1), new MultiCallback(service, 11));
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Kind 11 posts an update under id 3924, now naming the second song.
        assertEquals("Song a2", shownText(shadowOf(manager).getNotification(3924), R.id.name_text));

        // without a current song the service leaves the foreground
        vm.setCurrentItem(null);
        // With no current song, this call takes the service out of the foreground.
        service.updateForegroundState(0L, false, false);
        assertTrue(shadowOf(service).isForegroundStopped());
        controller.destroy();
        // Destroying the service clears the running flag.
        assertFalse(PlayerService.running);
    }

    @Test
    public void playerScreenControlsFollowThePlayMode() throws Exception {
        // 1 s songs make end-of-song transitions arrive quickly in the play-mode checks.
        List<ExtendedTransferRecord> songs = songs("b", false, 1000);
        PlaybackController.INSTANCE.startPlayback(12L, 0, songs);
        PlayerActivity activity = openPlayer();
        // time_text shows the current song's author field, which songs() fills with titles such as
        // "Song b1".
        assertEquals(vm.currentItem().author, text(activity, R.id.time_text));
        // The view ids map to roles as the clicks below use them: next_image cycles the mode,
        // previous_image steps forward and repeat_image steps back.
        View mode = activity.findViewById(R.id.next_image);
        View next = activity.findViewById(R.id.previous_image);
        View previous = activity.findViewById(R.id.repeat_image);

        // cycle (0): next and previous step through the list and wrap around (from the first song, loaded anew)
        PrefsStore.setPlayMode(0);
        // The list is loaded again from index 0, so the wrap-around check starts at the first
        // song.
        PlaybackController.INSTANCE.setMediaItems(12L, 0, songs, false, true);
        next.performClick();
        assertSame(songs.get(1), vm.currentItem());
        previous.performClick();
        previous.performClick();
        // Back from the second song reaches the first, and back again wraps around to the third.
        assertSame(songs.get(2), vm.currentItem());
        assertEquals("Song b3", text(activity, R.id.time_text));

        // the mode button cycles the mode and its icon: random (1), then single (2), then cycle again
        mode.performClick();
        assertEquals(1, PrefsStore.getPlayMode());
        assertEquals(R.mipmap.player_random_icon, iconOf(mode));
        Set<ExtendedTransferRecord> seen = new HashSet<>();
        // Twelve random steps each land on a different song than the one before, and together they
        // reach all three songs.
        for (int i = 0; i < 12; i++) {
            ExtendedTransferRecord before = vm.currentItem();
            next.performClick();
            assertNotSame(before, vm.currentItem());
            seen.add(vm.currentItem());
        }
        assertEquals(3, seen.size());

        mode.performClick();
        assertEquals(R.mipmap.player_single_icon, iconOf(mode));
        // single: the song that ends starts again
        ExtendedTransferRecord current = vm.currentItem();
        // A one-element array lets the anonymous listener change the count.
        int[] ended = {0};
        androidx.media3.common.Player.Listener counter = new androidx.media3.common.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == ExoPlayer.STATE_ENDED) ended[0]++;
            }
        };
        player.addListener(counter);
        // Waits for a song to end and for the player to be playing again; with 1 s songs this
        // happens quickly.
        waitUntil(() -> ended[0] > 0 && player.isPlaying());
        player.removeListener(counter);
        // In single mode the song that ended is the one that plays again.
        assertSame(current, vm.currentItem());

        // cycle: the song that ends is followed by the next one
        mode.performClick();
        assertEquals(R.mipmap.player_cycle_icon, iconOf(mode));
        // The index of the song now playing, used to work out which song should follow it.
        int index = songs.indexOf(vm.currentItem());
        // the first song that follows is kept (a slow machine may see later ones end too)
        ExtendedTransferRecord[] following = {null};
        androidx.media3.common.Player.Listener first = new androidx.media3.common.Player.Listener() {
            @Override
            public void onMediaItemTransition(androidx.media3.common.MediaItem item, int reason) {
                // Only the first change to a different song is kept; later transitions are
                // ignored.
                if (following[0] == null && vm.currentItem() != current) following[0] = vm.currentItem();
            }
        };
        player.addListener(first);
        waitUntil(() -> following[0] != null);
        player.removeListener(first);
        // The next song in list order, wrapping around: after index 2 comes index 0.
        assertSame(songs.get((index + 1) % 3), following[0]);
    }

    @Test
    public void arcSeeksAndLikeStoresTheFavourite() throws Exception {
        List<ExtendedTransferRecord> songs = songs("c", false, 20000);
        PlaybackController.INSTANCE.startPlayback(13L, 0, songs);
        // a pause while the song still loads holds: the song does not start once it is loaded
        PlaybackController.INSTANCE.pause();
        PlayerActivity activity = openPlayer();
        // Once the song is loaded the player is ready, but it was not told to play.
        waitUntil(() -> player.getPlaybackState() == ExoPlayer.STATE_READY);
        assertFalse(player.getPlayWhenReady());
        activity.findViewById(R.id.play_image).performClick();
        // After play is pressed the activity learns the 20000 ms duration; the second press pauses
        // again.
        waitUntil(() -> activity.getDuration() == 20000L);
        activity.findViewById(R.id.play_image).performClick();
        assertFalse(vm.isPlaying());
        idle(100);
        // The icon only changes after the main looper has run the pause's updates.
        assertEquals(R.mipmap.player_play_icon, iconOf(activity.findViewById(R.id.play_image)));

        ArcProgressView arc = activity.findViewById(R.id.arc_progress);
        // taken off the screen and put back (as a pager does), the arc still draws its thumb
        ViewGroup parent = (ViewGroup) arc.getParent();
        int at = parent.indexOfChild(arc);
        parent.removeView(arc);
        parent.addView(arc, at);
        // The thumb bitmap survives being detached and attached again.
        assertFalse(arc.thumbBitmap.isRecycled());
        // Drawing onto a bitmap of the arc's own size must complete without an error.
        arc.draw(new Canvas(Bitmap.createBitmap(arc.getWidth(), arc.getHeight(), Bitmap.Config.ARGB_8888)));
        // a drag on the arc's bottom (its middle) moves the player to the middle of the song
        float x = arc.centerX, y = arc.centerY + arc.radius;
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point on the arc act as a seek.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(200);
        // A progress of 500 matches the player's 10000 ms, half of the 20000 ms song.
        assertEquals(500.0, arc.getProgress(), 1.0);
        assertEquals(10000.0, player.getCurrentPosition(), 100.0);

        // the like button stores the song in the favourites playlist and shows it
        ExtendedTransferRecord song = vm.currentItem();
        activity.findViewById(R.id.like_image).performClick();
        // The like icon switches to the selected state as soon as the button is clicked.
        assertEquals(R.mipmap.player_collection_selected_icon, iconOf(activity.findViewById(R.id.like_image)));
        long favourites = PrefsStore.INSTANCE.favoritesId();
        waitUntil(() -> count("SELECT COUNT(*) FROM TimingInfo WHERE startMillis = ? AND endMillis = ?",
                favourites, song.getId()) == 1);
        // The view model's favourite-id set now contains the song's id as well.
        assertTrue(vm.getFavoriteTrackIds().getValue().contains(song.getId()));
    }

    @Test
    public void aSongThatFailsToPlayIsSkipped() throws Exception {
        // broken makes the first file plain text, so the player cannot decode it.
        List<ExtendedTransferRecord> songs = songs("d", true, 20000);
        PlaybackController.INSTANCE.startPlayback(14L, 0, songs);
        // the first file is no audio: onPlayerError moves on to the next song, which plays
        waitUntil(() -> vm.currentItem() != songs.get(0));
        assertSame(songs.get(1), vm.currentItem());
        waitUntil(player::isPlaying);
        // Skipping to the next song happens without a retry, so retryCount stays 0.
        assertEquals(0, PlaybackController.retryCount);
    }

    @Test
    public void theLastQueueIsLoadedWithoutPlaying() throws Exception {
        List<ExtendedTransferRecord> songs = songs("e", false, 1000);
        // A Kotlin IntRef holding 1, passed to PlaylistLoadTask as the start index.
        Ref.IntRef index = new Ref.IntRef();
        index.element = 1;
        // the start's restore reads the playlist's rows through a hidden query and stops there: nothing is loaded
        ExtendedTransferRecord before = vm.currentItem();
        // PlaybackInitTask is launched on AppSupport's scope with a null argument, the way the
        // app's start runs it.
        kotlinx.coroutines.Job restore = kotlinx.coroutines.BuildersKt.launch(AppSupport.getScope(),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new PlaybackInitTask(null));
        waitUntil(restore::isCompleted);
        assertFalse(restore.isCancelled());
        // The restore completed without cancellation, yet the current song did not change.
        assertSame(before, vm.currentItem());
        // the load it hands the rows to: the queue and its song are set and prepared, not played
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new PlaylistLoadTask(15L, index, songs).invoke(scope, cont));
        // The load sets the song at index 1 as current, and the whole list as the queue.
        assertSame(songs.get(1), vm.currentItem());
        assertEquals(songs, vm.getQueue().getValue());
        waitUntil(() -> player.getPlaybackState() == ExoPlayer.STATE_READY);
        assertFalse(player.isPlaying());
        // The song is prepared and ready, but neither the player nor the view model is playing.
        assertFalse(vm.isPlaying());
    }

    private PlayerActivity openPlayer() {
        // The controller is kept so that stopTheSongs can destroy the screen after the test.
        screen = Robolectric.buildActivity(PlayerActivity.class).setup();
        return screen.get();
    }

    private void handOn(ExtendedTransferRecord song, MultiCallback callback) {
        // The notification layout is filled from the song and default artwork. It is then handed
        // to the callback through PlaylistActionLambda kind 2, as the loader does after its check.
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.view_notification_layout);
        NotificationViews.INSTANCE.updateNotification(views, NotificationViews.INSTANCE.defaultArtwork(), song.author,
                song.thumbnailUrl, 0L, 0L, false, false, true);
        new PlaylistActionLambda(callback, 2).invoke(views, null);
        idle(50);
    }

    private String shownText(Notification notification, int id) {
        // The notification's remote views are inflated into real views so their text can be read.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    private static String text(PlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int iconOf(View view) {
        // Robolectric's drawable shadow records the resource id the drawable was created from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static long count(String sql, Object... args) {
        // Queries on the calling thread; returns 0 when the query yields no row.
        android.database.Cursor c = BlissDb.lazyInstance.getValue().getOpenHelper().getReadableDatabase().query(sql, args);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    private static void idle(long ms) {
        // 50 ms steps of looper time, each with a 5 ms real sleep: idle(200) runs four steps,
        // idle(0) none, and any positive value below 50 still one.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    // Idles the main looper (and lets the player's own threads run) until the condition holds, at most ~30 s
    private static void waitUntil(BooleanSupplier condition) {
        // Up to 1000 rounds of idling and sleeping, stopping early once the condition holds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle(50);
            sleep(20);
        }
        ExoPlayer p = PlaybackController.INSTANCE.getPlayer();
        // The condition is checked once more, and a failure reports the player's state and error.
        assertTrue("timed out; player state " + p.getPlaybackState() + ", error " + p.getPlayerError(),
                condition.getAsBoolean());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    // Three songs: WAV files of [ms] milliseconds in the app's files dir (the first one no audio at all when [broken])
    private List<ExtendedTransferRecord> songs(String name, boolean broken, int ms) throws IOException {
        List<ExtendedTransferRecord> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each test passes its own name, a to e, so the files of different tests do not
            // overwrite each other.
            File file = new File(app.getFilesDir(), name + i + ".wav");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // When broken, the first file holds plain text bytes instead of a WAV.
                out.write(broken && i == 1 ? "not a sound".getBytes() : wav(ms));
            }
            // The title is "Song " plus name and index, and the duration is ms. The last argument
            // is a distinct id: for "a" it is 97·10 + i, giving 971 to 973.
            list.add(new ExtendedTransferRecord(file.getAbsolutePath(), "Song " + name + i, "", 0L, 0L, "", ms,
                    "Singer", 0L, 0L, "", "", 0L, name.charAt(0) * 10L + i));
        }
        return list;
    }

    // A mono 16-bit PCM WAV of [ms] milliseconds at 8 kHz (a tone)
    private static byte[] wav(int ms) {
        // At 8000 samples per second, 20000 ms gives 160000 samples and 320000 data bytes.
        int rate = 8000, samples = rate * ms / 1000, data = samples * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The 44-byte header: RIFF size 36 + data, then a 16-byte fmt chunk with PCM format 1, one
        // channel, the rate, a byte rate of rate·2, block align 2 and 16 bits, then the data chunk
        // size.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(data);
        // A sine tone of amplitude 1000 that advances 0.3 radians per sample, about 382 Hz at 8
        // kHz.
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(i * 0.3) * 1000));
        return b.array();
    }
}
