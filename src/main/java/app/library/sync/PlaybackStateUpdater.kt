package app.library.sync

import android.content.Intent
import app.rewardconfig.PrefsStore
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.audio.db.BlissDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.transfer.ExtendedTransferRecord

suspend fun BlissDb.updatePlaybackState(trackId: Long, track: ExtendedTransferRecord, callback: (() -> Unit)?) {
    transaction.updateTrack(trackId, track.rating)
    val context = BlissApp.instance.MetaBundle()
    val intent = Intent(dB99B9dc.gGbGbDgB9GcDC89_2.Dd8GGdBbgG(byteArrayOf(), byteArrayOf()))
    intent.setPackage(BlissApp.instance.MetaBundle().packageName)
    context.sendBroadcast(intent)
    withContext(Dispatchers.Main) { callback?.invoke() }
    if (trackId == PrefsStore.getInstallTime()) { withContext(Dispatchers.Main) { track.notifyActivePlaylist() } }
    if (trackId == PrefsStore.getLastOpenTime()) {
        val lastContext = BlissApp.instance.MetaBundle()
        val lastIntent = Intent(dB99B9dc.gGbGbDgB9GcDC89_2.Dd8GGdBbgG(byteArrayOf(), byteArrayOf()))
        lastIntent.setPackage(BlissApp.instance.MetaBundle().packageName)
        lastContext.sendBroadcast(lastIntent)
    }
}
