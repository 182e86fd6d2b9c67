/*
 * Robolectric tests open the playlist, playlist-details, album and singer screens, and the song
 * sheet, play-mode and input dialogs. They run on the app's own BlissDb, writing rows through the
 * app's inserts and reading results back with raw SQL on a helper thread. Background loaders end
 * with exceptions on their IO threads. A default uncaught-exception handler installed before each
 * test collects these into failures. stoppedAt then waits for the expected one, so a test only
 * goes on once that loader has ended. waitFor pumps the main looper while it polls, so results
 * posted to the UI thread get to run. With the lists empty, row taps are driven by building the
 * same listeners and callbacks the adapters bind.
 */
package com.renvavik.bliss

import android.content.Intent
import android.os.Looper
import app.functions.BinaryCallback
import app.functions.UnaryCallback
import app.playback.PlaybackController
import app.playmode.ui.ContentDialog
import app.music.library.MusicLibraryAdapter
import app.playmode.ui.CollectionClick
import app.playmode.ui.SongMoreClick
import app.playmode.ui.SongMoreDialog
import android.net.Uri
import app.playmode.ui.PlayModeDialog
import app.rewardconfig.PrefsStore
import app.screens.ActionClickListener
import app.transfer.ExtendedTransferRecord
import app.transfer.TransferRecord
import app.ui.binding.AdListBinding
import app.ui.binding.DialogViewHolder
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.PlaylistDetailsBinding
import app.ui.binding.SettingsViewHolder
import com.melody.player.offline.R
import com.renvavik.bliss.activity.AlbumActivity
import com.renvavik.bliss.activity.PlaylistActivity
import com.renvavik.bliss.activity.PlaylistDetailsActivity
import com.renvavik.bliss.activity.SingerActivity
import com.renvavik.bliss.audio.db.BlissDb
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The music library screens and dialogs on a database filled through the app's own inserts. Each list that they read
 * (playlists, a playlist's songs, albums, singers, the favourite check) and the delete from a playlist run given SQL
 * that is hidden, and the song "more" sheet and the confirm dialog inflate through the hidden inflater: the tests go
 * as far as the app goes and check where it stops (the background loaders die on the IO threads; their failures are
 * caught here).
 */
@RunWith(RobolectricTestRunner::class)
class MusicLibraryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use reads the same lazily built database instance.
     */
    private val db: BlissDb get() = BlissDb.lazyInstance.value
    private val hidden = "" // every hidden name (extra, playlist type) is the empty string
    /**
     * Synchronized because the handler adds from background threads while the test thread reads.
     */
    private val failures = Collections.synchronizedList(ArrayList<Throwable>())
    /**
     * Captured when the test instance is built, so restore can put it back and the collector does
     * not outlive the test.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before fun catchBackgroundFailures() = Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }

    @After fun restore() = Thread.setDefaultUncaughtExceptionHandler(previousHandler)

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Five seconds in all; on timeout, check throws an IllegalStateException that lists the
        // messages of every failure seen.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: $what; seen ${failures.map { it.message }}" }
            // Runs the tasks queued on the main looper, such as loader results or dialog work; the
            // sleep gives background threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits until a background task dies in [method] of [owner] with [message]. */
    private fun stoppedAt(owner: String, method: String, message: String) = waitFor("the stop in $owner.$method") {
        // Iterating a synchronizedList requires holding its lock, or a concurrent add could break
        // the iteration.
        synchronized(failures) {
            // Both the message fragment and a stack frame of the given class and method must
            // match, so an unrelated failure with a similar message does not count.
            failures.any { e -> e.message.orEmpty().contains(message) &&
                e.stackTrace.any { it.className == owner && it.methodName == method } }
        }
    }

    private fun <T> background(work: () -> T): T {
        var result: Result<T>? = null
        // The work runs on a new thread that is then joined, keeping database access off the
        // thread Robolectric treats as main. runCatching carries any exception back.
        Thread { result = runCatching(work) }.apply { start(); join() }
        // getOrThrow rethrows the worker's exception on the test thread; that is how assertThrows
        // sees the favourite check's IllegalArgumentException.
        return result!!.getOrThrow()
    }

    private fun query(sql: String, vararg args: Any): Long = background {
        // Reads the first column of the first row as a Long; the callers use COUNT or a key
        // lookup, so a first row is expected.
        db.openHelper.readableDatabase.query(sql, args).use { it.moveToFirst(); it.getLong(0) }
    }

    /**
     * Counts one song in one playlist. The calls pair startMillis with a playlist id and endMillis
     * with a song's row id.
     */
    private val entryCount = "SELECT COUNT(*) FROM TimingInfo WHERE startMillis = ? AND endMillis = ?"

    private fun entries(playlist: Long) = query("SELECT COUNT(*) FROM TimingInfo WHERE startMillis = ?", playlist)

    /** A playlist stored as the new-playlist dialog stores it (SongCacheTask: BlissDb.insert). */
    private fun playlist(name: String) = background { db.insert(TransferRecord(hidden, name, 0L, 28)) }

    /** A song stored as the scan stores it (the song DAO's insertion adapter), with its row id. */
    private fun song(title: String, album: String, singer: String) = ExtendedTransferRecord(title, singer,
        "/music/$title.mp3", 1000L, 1L, singer, 180000L, album, 128L, 7L).also {
        // The row id returned by the insert is kept in rating, and the tests use rating as the
        // song's id in entry counts and queue checks.
        it.rating = background { db.getAudioDao().insertionAdapter.insertAndReturnId(it) }
    }

    private fun nextStarted(): Intent {
        // peek leaves the intent in place so the wait can poll it; the read on the next line then
        // consumes it.
        waitFor("the next screen") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun record(name: String, id: Long) = TransferRecord(hidden, name, "", -1L, 0L, id)

    @Test
    fun newPlaylistFromTheCreateDialogIsStoredAndOpened() {
        val screen = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        // The title text proves the screen itself was built before its loader ended.
        val binding = screen.createBinding() as AdListBinding
        assertEquals("Playlists", binding.appTitleBar.titleText.text.toString())
        // The playlist loader reads hidden column names of its hidden query: no rows, not even the "create" row
        stoppedAt("columns.ViewFinder", "getIndex", "column '' does not exist")
        // The loader ended before returning rows, so the adapter holds none.
        assertEquals(0, screen.adapter!!.itemCount)

        // The create row's click as MusicLibraryAdapter binds it (ActionClickListener kind 4): the new-playlist dialog
        ActionClickListener(4, TransferRecord(hidden, null, 0L, 62), screen.adapter).onClick(binding.recyclerView)
        val dialog = ShadowDialog.getLatestDialog() as ContentDialog
        val form = dialog.createBinding() as SettingsViewHolder
        // With empty input the confirm click leaves the dialog open.
        form.confirmButton.performClick()
        assertTrue("nothing typed, nothing made", dialog.isShowing)
        form.input.setText("Road trip")
        form.confirmButton.performClick()

        // SongCacheTask stores it, the dialog closes and the new playlist opens through the ad gate
        val opened = nextStarted()
        assertEquals(PlaylistDetailsActivity::class.java.name, opened.component!!.className)
        // The opened playlist travels as a parcelable under the extra name; its description holds
        // the typed name.
        val made = opened.getParcelableExtra<TransferRecord>(hidden)!!
        assertEquals("Road trip", made.description)
        assertFalse(dialog.isShowing)
        // Exactly one row with that id and name exists, so the confirm stored the playlist once.
        assertEquals(1L, query("SELECT COUNT(*) FROM TransferRecord WHERE lastAccess = ? AND description = ?",
            made.lastAccess, "Road trip"))
    }

    @Test
    fun playlistDetailsShowsItsHeaderButItsSongsStopAtHiddenSql() {
        val id = playlist("Mix")
        val first = song("One", "Blue", "Ann")
        // Both songs share an album and a singer; the adds complete in the background, hence the
        // wait for two entries.
        BlissDb.addToPlaylist(db, id, first)
        BlissDb.addToPlaylist(db, id, song("Two", "Blue", "Ann"))
        waitFor("two entries") { entries(id) == 2L }

        val list = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        val mix = record("Mix", id).apply { state = 2 }
        (list.adapter!!.callback as BinaryCallback).invoke(mix, false) // a playlist row's tap
        val opened = nextStarted()
        assertEquals(PlaylistDetailsActivity::class.java.name, opened.component!!.className)

        val details = Robolectric.buildActivity(PlaylistDetailsActivity::class.java, opened).setup().get()
        // The details screen is built from the very intent the tap started.
        val binding = details.createBinding()
        // The playlist's hidden type "" is also the favourites' type, so the favourites' name shows
        assertEquals(app.getString(R.string.collection), binding.nameText.text.toString())
        // The header counts two songs even though the song list below stays empty.
        assertEquals("2 songs", binding.countText.text.toString())
        // PlaylistTrackLoader -> SignalDao.queryBinaries: its hidden SQL has no parameter for the playlist id
        stoppedAt("app.cache.SignalDao", "queryBinaries", "Cannot bind argument at index 1")
        // The song loader ended first, so the list has no rows.
        assertEquals(0, details.adapter!!.itemCount)

        // Play all plays the adapter's list, which the stop left empty: no player screen opens
        runCatching { binding.playLayout.performClick() }
        // Nothing was started, so no player screen opened.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // A song's "more" (ActionClickListener kind 2) opens SongMoreDialog: it inflates through the hidden inflater
        assertThrows(NullPointerException::class.java) {
            // The click throws on the test thread itself, so assertThrows catches it directly.
            ActionClickListener(2, details.adapter, first).onClick(binding.recyclerView)
        }
    }

    @Test
    fun songSheetRowsAddToANewPlaylistAndToFavouritesButRemovalsStopAtHiddenSql() {
        val track = song("Three", "Red", "Bob")
        val screen = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        // The song sheet stops at the hidden inflater (its binding, MoreDialogAction kind 0); its rows' listeners,
        // which its onCreate would set, are reached here on the sheet that could not show.
        val sheet = SongMoreDialog(screen, track, 0L)
        // show throws at the inflater, so the sheet never appears on screen.
        assertThrows(NullPointerException::class.java) { sheet.show() }

        SongMoreClick(sheet, 0).onClick(null) // add to playlist: ContentDialog's playlist list
        val picker = ShadowDialog.getLatestDialog() as ContentDialog
        // The picker's playlist loader ends the same way the playlist screen's does.
        stoppedAt("columns.ViewFinder", "getIndex", "column '' does not exist")
        // The picker's list is reached through its binding, and it is empty because its loader
        // ended.
        val rows = (picker.createBinding() as FrameRecyclerBinding).recyclerView.adapter as MusicLibraryAdapter
        assertEquals(0, rows.itemCount)
        // A row of the hidden type "" (the create row's, and every playlist's) opens the new-playlist input
        ActionClickListener(4, record("Picks", 99L), rows).onClick(null)
        val form = (ShadowDialog.getLatestDialog() as ContentDialog).createBinding() as SettingsViewHolder
        form.input.setText("Gym")
        // Confirming stores the new playlist and adds the sheet's song to it, which closes the
        // picker.
        form.confirmButton.performClick()
        waitFor("the picker to close") { !picker.isShowing }
        // The new playlist's id is looked up by its name so the entry for the song can be counted
        // under it.
        val gym = query("SELECT lastAccess FROM TransferRecord WHERE description = ?", "Gym")
        // The song is entered exactly once in the new playlist.
        waitFor("the song in the new playlist") { query(entryCount, gym, track.rating) == 1L }

        // Favourite on: the song goes into the favourites playlist (PrefsStore.favoritesId)
        val favourites = PrefsStore.favoritesId()
        // false turns the favourite on: the song is added under the favourites id.
        CollectionClick(sheet, false).onClick(null)
        waitFor("the song in the favourites") { query(entryCount, favourites, track.rating) == 1L }
        // Favourite off runs the hidden delete SQL of the entry DAO: the song stays; so would a delete from a playlist
        CollectionClick(sheet, true).onClick(null)
        // Turning it off ends in the entry DAO's update before any row is removed.
        stoppedAt("app.cache.SignalDao", "updateTrack", "Cannot bind argument at index 1")
        // The count stays at 1, so the song is still in the favourites.
        assertEquals(1L, query(entryCount, favourites, track.rating))
        // The sheet's favourite check (BlissDb.exists) is hidden SQL too, and the delete confirm stops at the inflater
        assertThrows(IllegalArgumentException::class.java) { background { db.exists(track) } }
        // Row 1, the delete confirm, throws on the test thread at the inflater.
        assertThrows(NullPointerException::class.java) { SongMoreClick(sheet, 1).onClick(null) }

        SongMoreClick(sheet, 2).onClick(null) // share: the file's content uri under the hidden extra name
        val share = nextStarted()
        val uri = share.getParcelableExtra<Uri>(hidden).toString()
        // The uri is the content scheme with the package as authority, then "root", then the file
        // path that song() gave, "/music/Three.mp3".
        assertEquals("content://${app.packageName}/root/music/Three.mp3", uri)
        SongMoreClick(sheet, 3).onClick(null) // play next: into the player's queue
        // The queue is the controller's shared view-model state, observed here after play-next.
        val queue = PlaybackController.getViewModel().queue
        // The song is matched by rating, its row id, because the queued item need not be the same
        // instance.
        waitFor("the song in the queue") { queue.value.orEmpty().any { it.rating == track.rating } }
    }

    @Test
    fun albumsAndSingersStopAtTheirHiddenQueryAndTheirTilesOpenDetails() {
        // One song in the database gives the album and singer screens something to query.
        song("Four", "Green", "Cy")
        val albums = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        // The title shows that the album screen itself was built before its loader ended.
        assertEquals("Albums", albums.getBinding().appTitleBar.titleText.text.toString())
        stoppedAt("app.cache.HomeCommand", "queryByKey", "Cannot bind argument at index 1")
        assertEquals(0, albums.albumAdapter!!.itemCount)
        (albums.albumAdapter!!.callback as UnaryCallback).invoke(record("Green", 5L)) // a tile's tap, MultiCallback 4
        // The tile's record is passed on whole, so the opened screen gets "Green" as its
        // description.
        assertEquals("Green", nextStarted().getParcelableExtra<TransferRecord>(hidden)!!.description)

        // Cleared so that the singer screen's stop must come from a new failure, not from the
        // album screen's matching one.
        failures.clear()
        val singers = Robolectric.buildActivity(SingerActivity::class.java).setup().get()
        // The singer screen's title is read through its binding.
        assertEquals("Artists", (singers.binding as PlaylistDetailsBinding).appTitleBar.titleText.text.toString())
        stoppedAt("app.cache.HomeCommand", "queryByKey", "Cannot bind argument at index 1")
        // The singer loader ended the same way, so the singer list is empty too.
        assertEquals(0, singers.singerAdapter!!.itemCount)
        (singers.singerAdapter!!.callback as UnaryCallback).invoke(record("Cy", 6L)) // MultiCallback kind 9
        val opened = nextStarted()
        // A singer tile opens the same details screen a playlist does.
        assertEquals(PlaylistDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("Cy", opened.getParcelableExtra<TransferRecord>(hidden)!!.description)
    }

    @Test
    fun playModeDialogCyclesTheModeAndTheInputDialogConfirmsOnlyWithText() {
        // Kind 1 opens from the player's queue button; kind 0 from the rating dialog (which stops at the inflater)
        val screen = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        PlaybackController.getViewModel().setQueue(emptyList()) // queue rows would inflate through the hidden inflater
        // Mode 0 shows "List loop", and one press on the mode row moves it to "Shuffle".
        PrefsStore.setPlayMode(0)
        // Kind 1 shows the queue view; its callback is empty because this part tests no confirm.
        val sheet = PlayModeDialog(1, screen) {}.apply { show() }
        val views = sheet.queueBinding()
        // The count reads 0 because the queue was emptied above.
        assertEquals("Playing queue (0)", views.playCountText.text.toString())
        assertEquals("List loop", views.playModeNameText.text.toString())
        views.playModeLayout.performClick()
        assertEquals("Shuffle", views.playModeNameText.text.toString())
        // The close button dismisses the sheet.
        views.closeButton.performClick()
        assertFalse(sheet.isShowing)

        var confirmed = 0
        // The input kind's callback counts confirms, so a single confirm can be checked.
        val input = PlayModeDialog(PlayModeDialog.DEFAULT_KIND, screen) { confirmed++ }.apply { show() }
        val form = input.createBinding() as DialogViewHolder
        // The confirm button is disabled until text is entered, then enabled; one click calls the
        // callback once and dismisses the dialog.
        assertFalse(form.confirmButton.isEnabled)
        form.input.setText("Too quiet")
        assertTrue(form.confirmButton.isEnabled)
        form.confirmButton.performClick()
        assertEquals(1, confirmed)
        assertFalse(input.isShowing)
    }
}
