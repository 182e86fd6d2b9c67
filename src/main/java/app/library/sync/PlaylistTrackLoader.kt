package app.library.sync

import com.renvavik.bliss.audio.db.BlissDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.transfer.ExtendedTransferRecord
import app.transfer.TimingInfo
import app.functions.UnaryCallback
import kotlinx.coroutines.CoroutineScope

suspend fun BlissDb.loadPlaylistTracks(playlistId: Long, callback: ((List<ExtendedTransferRecord>) -> Unit)?) {
    val records = transaction.queryBinaries(playlistId)
    val tracks = records.mapNotNull { audioDao.getById((it as TimingInfo).endMillis) }
    withContext(Dispatchers.Main) { callback?.invoke(tracks) }
}

// The loader as the coroutine block BlissDb launches: the tracks go to the callback on the main thread.
class PlaylistTrackLoader(private val db: BlissDb, private val playlistId: Long, private val callback: UnaryCallback,
    private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    // a nullable function type, so that the call meets the suspend loader above, not BlissDb's launcher of this block
    private val onLoaded: ((List<ExtendedTransferRecord>) -> Unit)? = { callback.invoke(it) }
    override suspend fun invoke(scope: CoroutineScope) = db.loadPlaylistTracks(playlistId, onLoaded)
}
