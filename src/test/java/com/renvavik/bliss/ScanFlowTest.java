/*
 * Drives the music-scan screens under Robolectric against a fake MediaStore audio provider. Each
 * test checks every hand-off by the next activity start that the shadow application recorded. The
 * static rows feed every provider query and the static queries counter counts those queries, so a
 * test sets rows before any scan begins. setUp zeroes the counter, registers the provider and
 * installs a default uncaught-exception handler that keeps the last error, which lets a test wait
 * for a failure thrown off the main thread. tearDown puts the earlier handler back, and each step
 * idles the main looper before it reads what the app started or showed.
 */
package com.renvavik.bliss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.melody.player.offline.R;
import com.renvavik.bliss.activity.PlayerActivity;
import com.renvavik.bliss.activity.ScanFinishActivity;
import com.renvavik.bliss.activity.ScanInputActivity;
import com.renvavik.bliss.activity.ScanningActivity;
import com.renvavik.bliss.audio.db.BlissDb;

import coroutines2.StringDecoder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Scan for music: ScanInputActivity → ScanningActivity → ScanFinishActivity, over a MediaStore whose audio rows come
 * from a provider registered for MediaStore's audio URI. The code asks for every column, the sort order, the minimum's
 * extra and the permission under its hidden name, which is the empty name; the provider answers under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {
    /**
     * Static because Robolectric builds the provider instance itself, so the test holds no
     * reference to it and can reach it only through shared state.
     */
    static long[] rows = {};
    /**
     * Reset in setUp, so the empty-store test's check of 1 proves the scan queried exactly once.
     */
    static int queries;

    /** MediaStore's audio table: one column under the hidden name, one value (duration, id, texts) a row. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        /**
         * Fails the test's assertion for any URI other than the external audio table, then ignores
         * projection, selection and order and returns one single-column row per value; with rows
         * empty the cursor has no rows.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, uri);
            queries++;
            MatrixCursor cursor = new MatrixCursor(new String[]{hidden()});
            for (long row : rows) cursor.addRow(new Object[]{row});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private Thread.UncaughtExceptionHandler previous;
    private volatile Throwable uncaught;

    @Before
    public void setUp() {
        queries = 0;
        // Registers the fake under the audio URI's authority, so resolver queries for MediaStore
        // audio reach Media.query.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.getAuthority());
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Keeps the error and does not rethrow it; the field is volatile so the test thread sees a
        // write made by a scanning thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught = error);
    }

    @After
    public void tearDown() {
        // Restoring the handler keeps failures on other threads visible to the tests that run
        // afterwards.
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /**
     * Every column name, permission, action and extra key in these tests comes from this one call,
     * so they all share a single value.
     */
    static String hidden() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** Runs the main looper, its clock moving by at most step a turn, until the condition holds. */
    private void waitFor(String what, Duration step, BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, separate from the looper's simulated clock, because work on other
        // threads advances only in real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Duration.ZERO runs only messages that are already due; a positive step also fires
            // delayed messages up to that far ahead.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            // The real sleep gives background threads time to post back to the main looper between
            // turns.
            Thread.sleep(10);
        }
    }

    /**
     * Each call consumes one recorded start, and returns null when no start is waiting.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the row count straight from the app's database so a test can compare it before and
     * after a scan; try-with-resources closes the cursor.
     */
    private static long storedSongs() {
        try (Cursor c = BlissDb.instance().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM ExtendedTransferRecord")) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void scanOfThreeRowsReportsTwoButStoresNoneAtTheHiddenLookup() throws Exception {
        // With the 30 s minimum set below, 40000 and 90000 pass and 20000 does not, so two items
        // are expected.
        rows = new long[]{40000, 90000, 20000};
        long storedBefore = storedSongs(); // the app's database is shared by the tests of one run
        // Granted before the click, so the start button goes straight to the scan.
        shadowOf(app).grantPermissions(hidden());
        ScanInputActivity input = Robolectric.buildActivity(ScanInputActivity.class).setup().get();
        input.findViewById(R.id.start_scan_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = nextStarted();
        assertEquals(ScanningActivity.class.getName(), scan.getComponent().getClassName());
        // The input screen finishes as it hands over to the scan.
        assertTrue(input.isFinishing());

        scan.putExtra(hidden(), 1); // the screen's minimum: 30 s
        // Built from the recorded intent after the extra is added, so the scan runs with the
        // minimum that the test chose.
        ScanningActivity scanning = Robolectric.buildActivity(ScanningActivity.class, scan).setup().get();
        // The stored-song lookup by media id runs given SQL that is hidden: the statement has no parameter to bind.
        waitFor("the scan to stop", Duration.ZERO, () -> uncaught != null);
        assertTrue(uncaught instanceof IllegalArgumentException);
        assertTrue(uncaught.getMessage().startsWith("Cannot bind argument at index 1"));
        // Both accepted rows are already in the list although the scan stopped.
        assertEquals(2, scanning.getItems().size());
        // Half a second lets the screen's posted updates reach its views; the path view shows the
        // last accepted value, 90000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("2", text(scanning, R.id.count_text));
        assertEquals("90000", text(scanning, R.id.path_text));
        assertNull("the screen stays up", nextStarted());

        // The delayed exit moves on after 5 s with the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent result = nextStarted();
        assertEquals(ScanFinishActivity.class.getName(), result.getComponent().getClassName());
        // The count of 2 travels under the shared extra key.
        assertEquals(2, result.getIntExtra(hidden(), 0));
        assertTrue(scanning.isFinishing());
        // Equal to the earlier count, so this scan stored no songs.
        assertEquals(storedBefore, storedSongs());

        ScanFinishActivity finish = Robolectric.buildActivity(ScanFinishActivity.class, result).setup().get();
        assertEquals("Found 2 songs", text(finish, R.id.count_text));
        View playNow = finish.findViewById(R.id.play_now_layout);
        // A non-zero count shows the play-now row; the empty-store test expects GONE at zero.
        assertEquals(View.VISIBLE, playNow.getVisibility());
        playNow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(finish.isFinishing());
    }

    @Test
    public void emptyMediaStoreEndsOnceAtNotFoundWhateverIsBroadcast() throws Exception {
        rows = new long[]{};
        ScanningActivity scanning =
                Robolectric.buildActivity(ScanningActivity.class, new Intent(app, ScanningActivity.class)).setup().get();
        // Sent through the dispatcher so the screen's own back callback decides the outcome.
        scanning.getOnBackPressedDispatcher().onBackPressed();
        assertFalse("back is refused", scanning.isFinishing());
        // Every hidden action is the empty name: a saved song's or the player's broadcast reaches the screen too.
        app.sendBroadcast(new Intent(hidden()).setPackage(app.getPackageName()));
        // Delivers the broadcast before the wait begins.
        shadowOf(Looper.getMainLooper()).idle();

        // The 10 ms step moves simulated time forward, so the screen's delayed exit fires within
        // the loop.
        waitFor("the result screen", Duration.ofMillis(10), scanning::isFinishing);
        Intent result = nextStarted();
        assertEquals(ScanFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra(hidden(), -1));
        // Idling past another five seconds proves the exit was posted only once despite the
        // broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull("the delayed exit does not run again", nextStarted());
        assertEquals("one scan", 1, queries);
        assertNull(uncaught);

        ScanFinishActivity finish = Robolectric.buildActivity(ScanFinishActivity.class, result).setup().get();
        // A count of zero shows the not_found text instead of a number.
        assertEquals(app.getString(R.string.not_found), text(finish, R.id.count_text));
        assertEquals(View.GONE, finish.findViewById(R.id.play_now_layout).getVisibility());
        finish.findViewById(R.id.home_button).performClick();
        assertTrue(finish.isFinishing());
    }

    @Test
    public void refusedPermissionLeavesTheStartButtonAsking() {
        ScanInputActivity input = Robolectric.buildActivity(ScanInputActivity.class).setup().get();
        View start = input.findViewById(R.id.start_scan_button);
        // A second click checks that asking again still starts nothing.
        start.performClick();
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertFalse(input.isFinishing());

        // After the grant, the same button on the same screen starts the scan.
        shadowOf(app).grantPermissions(hidden());
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanningActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh screen, so the finishing check is not affected by the earlier clicks.
        ScanInputActivity other = Robolectric.buildActivity(ScanInputActivity.class).setup().get();
        other.findViewById(R.id.back_image).performClick();
        assertTrue(other.isFinishing());
    }
}
