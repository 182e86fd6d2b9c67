/*
 * Called for each message that will never reach the consumer, with the cause if one is known.
 */
package app.messaging

import java.util.concurrent.CancellationException

// What the actor does with messages left in its queue when its scope ends; DEFAULT fails their ack.
fun interface UndeliveredHandler {
    fun onUndelivered(message: SignalMessage, cause: Throwable?)

    companion object {
        // With no cause given, anyone waiting on the ack gets a CancellationException instead.
        @JvmField
        val DEFAULT = UndeliveredHandler { message, cause ->
            message.ack.completeExceptionally(cause ?: CancellationException("The actor was closed"))
        }
    }
}
