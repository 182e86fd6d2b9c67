/*
 * Removes one song from the playback view model's queue, matching by rating. If that song was the
 * current one, it either clears the current selection and runs the empty-queue callback or sends a
 * broadcast limited to this app.
 */
package app.library.sync

import android.content.Intent
import app.playback.PlaybackController
import app.transfer.ExtendedTransferRecord
import appcontext.ContextHolder
import callbacks.CacheKeys
import core.CoroutineResult
import coroutines2.StringDecoder

class QueueRemovalContinuation(
    private val song: ExtendedTransferRecord
) {
    suspend fun run(): CoroutineResult {
        PlaybackController.playerLazy
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        EventLogger.AdLogger.checkParameterNotNull(song, key)
        val viewModel = PlaybackController.getViewModel()
        val onQueueEmpty = CacheKeys.onEmpty
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @Suppress("UNCHECKED_CAST")
        val list = viewModel.queue.value
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                // Matching compares ratings, and only the first match is removed, so other items
                // with the same rating stay queued.
                if (iterator.next().rating == song.rating) {
                    iterator.remove()
                    break
                }
            }
            // The list is changed in place and then passed back to the view model.
            viewModel.setQueue(list)
            val current = viewModel.getCurrent()
            // Only react when the removed item is the one currently selected
            if (current != null && song.rating == current.rating) {
                // An empty queue after removal leaves nothing to select, so the current item is
                // set to null before onQueueEmpty runs.
                if (list.isEmpty()) {
                    viewModel.setCurrent(null)
                    onQueueEmpty.invoke()
                } else {
                    val context = ContextHolder.getContext()
                    val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Setting the package limits delivery to receivers in this app.
                    intent.setPackage(ContextHolder.getContext().packageName)
                    context.sendBroadcast(intent)
                }
            }
        }
        return CoroutineResult.INSTANCE
    }
}
