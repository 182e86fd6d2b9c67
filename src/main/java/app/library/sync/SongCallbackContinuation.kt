/*
 * Wraps a callback and a song that may be null as a coroutine block; invoking it, or calling run
 * directly, passes the song to the callback unchanged.
 */
package app.library.sync

import app.functions.UnaryCallback
import app.transfer.TransferRecord
import core.CoroutineResult
import kotlinx.coroutines.CoroutineScope

class SongCallbackContinuation(
    private val callback: UnaryCallback,
    private val song: TransferRecord?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run(): CoroutineResult {
        callback.invoke(song)
        return CoroutineResult.INSTANCE
    }
}
