package app.library.sync

import app.functions.UnaryCallback
import app.transfer.TransferRecord
import core.CoroutineResult

class SongCallbackContinuation(
    private val callback: UnaryCallback,
    private val song: TransferRecord?
) {
    suspend fun run(): CoroutineResult {
        callback.invoke(song)
        return CoroutineResult.INSTANCE
    }
}
