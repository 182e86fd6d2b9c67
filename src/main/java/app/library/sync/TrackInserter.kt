package app.library.sync

import app.playback.PlaybackController
import app.bridge.MultiCallback
import app.transfer.ExtendedTransferRecord

suspend fun ExtendedTransferRecord.insertTrack() {
    val c = PlaybackController.getInstance()
    val cb = MultiCallback(this, 10); var old = c.queue.value
    val newEntry = old.isNullOrEmpty()
    if (old != null) {
        // Already queued: leave the queue untouched
        if (old.any { it.rating == rating }) return
        old.add(this)
    } else {
        old = mutableListOf(this)
    }
    if (newEntry) { c.setCurrentTrack(this); cb(this) }
    c.updateQueue(old)
}
