/*
 * Forwards to the playback controller: instance returns the controller object itself, and update
 * passes a record and the play-when-ready flag to prepareItem.
 */
package storage

import app.playback.PlaybackController
import app.transfer.ExtendedTransferRecord

// The player's current song, as the play-next callback (MultiCallback kind 10) updates it: PlaybackController.
object RecordStore {
    @JvmStatic
    val instance: PlaybackController get() = PlaybackController

    @JvmStatic
    fun update(record: ExtendedTransferRecord, playWhenReady: Boolean) = PlaybackController.prepareItem(record, playWhenReady)
}
