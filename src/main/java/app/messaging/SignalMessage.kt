/*
 * Pairs a payload with a deferred that consumers and handlers complete.
 */
package app.messaging

import kotlinx.coroutines.CompletableDeferred

// A message for the actor: its payload, and ack, completed when it is consumed or failed when it cannot be.
open class SignalMessage(@JvmField val payload: Any?) {
    @JvmField
    val ack = CompletableDeferred<Any?>()
}
