/*
 * Passes an already loaded list of records to a callback when run as a coroutine block.
 */
package app.library.sync

import app.functions.UnaryCallback
import app.transfer.TransferRecord
import kotlinx.coroutines.CoroutineScope

// Main-thread step of SongListLoader: hands the loaded playlists to the callback.
class ListForwardJob(
    private val callback: UnaryCallback,
    private val entries: List<TransferRecord>,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and the continuation are not used; entries go to the callback unchanged, even when
     * the list is empty.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(entries)
    }
}
