package app.playmode.ui

import app.transfer.TransferRecord
import config.AdsConfig
import coroutines2.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cacheSong(
    context: String,
    albumImageView: ContentDialog,
) {
    val songInfo = TransferRecord(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        context,
        0L, 28, // flags: timeout -1, empty url, created now
    )
    val song = AdsConfig.instance().insert(songInfo)
    songInfo.lastAccess = song
    withContext(Dispatchers.Main) {
        dismissContinuation(albumImageView, songInfo)
    }
}

/** Coroutine block that ActionClickListener kind 6 launches: [cacheSong] for the typed name and its dialog. */
class SongCacheTask(
    private val name: String,
    private val dialog: ContentDialog,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = cacheSong(name, dialog)
}
