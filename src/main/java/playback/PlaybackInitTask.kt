/*
 * Reads the stored playlist id and loads that playlist's tracks on the IO dispatcher. Back on the
 * main thread, it starts PlaylistLoadTask only when tracks were found and the player has no
 * current item. tracks is written inside the IO block and read after it, which is ordered because
 * withContext returns only when the block ends.
 */
package playback

import app.library.sync.loadPlaylistTracks as loadTracks
import app.playback.PlaylistLoadTask
import app.playback.PlaybackController
import app.rewardconfig.PrefsStore
import app.transfer.ExtendedTransferRecord
import com.renvavik.bliss.audio.db.BlissDb
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Restores the last queue (the stored current playlist) into the player without playing, unless a song is
// already loaded; run at the home screen's start and after the first scan (also named PlaybackSyncJob).
class PlaybackInitTask(private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val playlistId = PrefsStore.playlistId()
        // Stays empty when the load throws or delivers nothing, and then the restore is skipped.
        var tracks: List<ExtendedTransferRecord> = emptyList()
        // the playlist's rows are read by a hidden query (SignalDao.queryBinaries), which throws: nothing is restored then
        try {
            withContext(Dispatchers.IO) { BlissDb.lazyInstance.value.loadTracks(playlistId) { tracks = it } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            // A current item means something is already loaded, and it is not replaced.
            if (tracks.isNotEmpty() && PlaybackController.getViewModel().currentItem() == null) {
                // A fresh IntRef starts at 0.
                PlaylistLoadTask(playlistId, Ref.IntRef(), tracks).invoke(this)
            }
        }
    }
}

typealias PlaybackSyncJob = PlaybackInitTask
