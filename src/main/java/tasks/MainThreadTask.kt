/*
 * A suspend function value: invoking it with a scope runs insertTrack on the record it was built
 * with.
 */
package tasks

import app.library.sync.insertTrack
import app.transfer.ExtendedTransferRecord
import kotlinx.coroutines.CoroutineScope

// Main-thread step after a song joined the playlist the queue plays: the song joins the player's queue too.
class MainThreadTask(private val record: ExtendedTransferRecord, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = record.insertTrack()
}
