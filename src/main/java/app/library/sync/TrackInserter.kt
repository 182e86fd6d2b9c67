/*
 * Appends a track to PlaybackController's queue unless a track with the same rating is already
 * queued.
 */
package app.library.sync

import app.playback.PlaybackController
import app.bridge.MultiCallback
import app.transfer.ExtendedTransferRecord

suspend fun ExtendedTransferRecord.insertTrack() {
    val viewModel = PlaybackController.getInstance()
    val cb = MultiCallback(this, 10); var queue = viewModel.queue.value
    val wasEmpty = queue.isNullOrEmpty()
    if (queue != null) {
        // Already queued: leave the queue untouched
        if (queue.any { it.rating == rating }) return
        queue.add(this)
    } else {
        queue = mutableListOf(this)
    }
    // Only a null or empty queue makes this track current and passes it to the callback.
    if (wasEmpty) { viewModel.setCurrentTrack(this); cb(this) }
    viewModel.updateQueue(queue)
}
