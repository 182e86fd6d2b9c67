package app.library.sync

import com.renvavik.bliss.audio.db.BlissDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.transfer.ExtendedTransferRecord

suspend fun BlissDb.syncTrack(playlistId: Long, track: ExtendedTransferRecord, callback: (() -> Unit)?) {
    saveAndNotifySuspend(playlistId, track); withContext(Dispatchers.Main) { callback.invokeCallback() }
}
