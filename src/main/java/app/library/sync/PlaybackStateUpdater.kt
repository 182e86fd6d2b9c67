/*
 * Writes a track change for a playlist to the database. It then tells the rest of the app through
 * package-limited broadcasts and the caller through a callback on the main thread.
 * PlaybackStateUpdater wraps this as a suspend block that takes a CoroutineScope, and
 * removeFromQueue hands queue removal to QueueRemovalContinuation.
 */
package app.library.sync

import android.content.Intent
import app.rewardconfig.PrefsStore
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.audio.db.BlissDb
import coroutines2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.transfer.ExtendedTransferRecord
import kotlinx.coroutines.CoroutineScope

suspend fun BlissDb.updatePlaybackState(playlistId: Long, track: ExtendedTransferRecord, callback: (() -> Unit)?) {
    // Only the playlist id and the track's rating reach the transaction.
    transaction.updateTrack(playlistId, track.rating)
    val context = BlissApp.appContext()
    val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    // Setting the package limits delivery to receivers inside this app.
    intent.setPackage(BlissApp.appContext().packageName)
    context.sendBroadcast(intent)
    // The callback runs after the write and the first broadcast, and a null callback is skipped.
    withContext(Dispatchers.Main) { callback?.invoke() }
    // Queue removal happens only when the playlist id equals the value PrefsStore.getInstallTime()
    // returns, and it runs on the main thread.
    if (playlistId == PrefsStore.getInstallTime()) { withContext(Dispatchers.Main) { track.removeFromQueue() } }
    // A second package-limited broadcast goes out only for the id PrefsStore.favoritesId()
    // returns.
    if (playlistId == PrefsStore.favoritesId()) {
        val lastContext = BlissApp.appContext()
        val lastIntent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        lastIntent.setPackage(BlissApp.appContext().packageName)
        lastContext.sendBroadcast(lastIntent)
    }
}

// The update as the coroutine block BlissDb launches (remove a song from a playlist).
class PlaybackStateUpdater(private val db: BlissDb, private val playlistId: Long, private val track: ExtendedTransferRecord,
    private val callback: (() -> Unit)?, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = db.updatePlaybackState(playlistId, track, callback)
}

// Drops this song from the player's queue (it left the playlist the queue was loaded from).
suspend fun ExtendedTransferRecord.removeFromQueue() {
    QueueRemovalContinuation(this).run()
}
