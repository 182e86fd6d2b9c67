package app.playmode.ui

import app.transfer.TransferRecord
import config.AdsConfig
import coroutines2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cacheSong(
    context: String,
    albumImageView: ContentDialog,
) {
    val songInfo = TransferRecord(
        id = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        title = context,
    )
    val song = AdsConfig.instance().insert(songInfo)
    songInfo.lastAccess = song
    withContext(Dispatchers.Main) {
        songCacheBlock(albumImageView, songInfo)
    }
}
