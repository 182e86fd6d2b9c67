package app.playmode.ui

import app.transfer.TransferRecord
import config.AdsConfig
import coroutines2.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createPlaylist(
    name: String,
    dialog: ContentDialog,
) {
    val playlist = TransferRecord(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        name,
        0L, 28, // flags: timeout -1, empty url, created now
    )
    val playlistId = AdsConfig.instance().insert(playlist)
    playlist.lastAccess = playlistId
    withContext(Dispatchers.Main) {
        dismissContinuation(dialog, playlist)
    }
}

/** Coroutine block that ActionClickListener kind 6 launches: [createPlaylist] for the typed name and its dialog. */
class SongCacheTask(
    private val name: String,
    private val dialog: ContentDialog,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = createPlaylist(name, dialog)
}
