package app.library.sync

import android.content.Intent
import app.playback.PlaybackController
import app.transfer.ExtendedTransferRecord
import appcontext.ContextHolder
import callbacks.CacheKeys
import core.CoroutineResult
import coroutines2.StringDecoder

class QueueRemovalContinuation(
    private val queueItem: ExtendedTransferRecord
) {
    suspend fun run(): CoroutineResult {
        PlaybackController.playerLazy
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        EventLogger.AdLogger.logRemoval(queueItem, key)
        val pc = PlaybackController.getViewModel()
        val callback = CacheKeys.onEmpty
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @Suppress("UNCHECKED_CAST")
        val list = pc.queue.value
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().rating == queueItem.rating) {
                    iterator.remove()
                    break
                }
            }
            pc.setQueue(list)
            val current = pc.getCurrent()
            // Only react when the removed item is the one currently selected
            if (current != null && queueItem.rating == current.rating) {
                if (list.isEmpty()) {
                    pc.setCurrent(null)
                    callback.invoke()
                } else {
                    val context = ContextHolder.getContext()
                    val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    intent.setPackage(ContextHolder.getContext().packageName)
                    context.sendBroadcast(intent)
                }
            }
        }
        return CoroutineResult.INSTANCE
    }
}
