/*
 * Wraps a channel so that sending never suspends and returns a plain object. poll likewise returns
 * null instead of waiting when nothing is queued or the channel is closed.
 */
package app.channel

import app.messaging.SignalMessage
import kotlinx.coroutines.channels.Channel

// The message actor's queue: a kotlinx Channel whose trySend answers Unit, a FailedResult or a ClosedResult.
class SignalChannel(private val channel: Channel<SignalMessage>) {
    fun trySend(message: SignalMessage): Any {
        val result = channel.trySend(message)
        return when {
            result.isSuccess -> Unit
            // Closed is checked only after success; any other failure, such as a full buffer,
            // becomes a plain FailedResult.
            result.isClosed -> ClosedResult(result.exceptionOrNull())
            else -> FailedResult()
        }
    }

    suspend fun receive(): SignalMessage = channel.receive()

    fun poll(): SignalMessage? = channel.tryReceive().getOrNull()

    fun close(cause: Throwable?): Boolean = channel.close(cause)
}
