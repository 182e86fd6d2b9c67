/*
 * Saves a track to a playlist through saveAndNotifySuspend and then runs an optional callback on
 * the main thread. TrackSyncWorker wraps this as a suspend block that takes a CoroutineScope.
 */
package app.library.sync

import com.renvavik.bliss.audio.db.BlissDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.transfer.ExtendedTransferRecord
import kotlinx.coroutines.CoroutineScope

suspend fun BlissDb.syncTrack(playlistId: Long, track: ExtendedTransferRecord, callback: (() -> Unit)?) {
    // The callback runs only after saveAndNotifySuspend returns, and a null callback is skipped.
    saveAndNotifySuspend(playlistId, track); withContext(Dispatchers.Main) { callback.invokeCallback() }
}

// The sync as the coroutine block BlissDb launches (add a song to a playlist).
class TrackSyncWorker(private val db: BlissDb, private val playlistId: Long, private val track: ExtendedTransferRecord,
    private val callback: (() -> Unit)?, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = db.syncTrack(playlistId, track, callback)
}
