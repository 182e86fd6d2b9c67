package app.library.sync

import com.renvavik.bliss.audio.db.BlissDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.transfer.ExtendedTransferRecord

suspend fun BlissDb.loadPlaylistTracks(playlistId: Long, callback: ((List<ExtendedTransferRecord>) -> Unit)?) {
    val records = transaction.queryBinaries(playlistId)
    val tracks = records.mapNotNull { audioDao.getById(it.endMillis) }
    withContext(Dispatchers.Main) { callback?.invoke(tracks) }
}
