/*
 * Runs one actor's consume loop: each pass takes one message from the channel, hands it to the
 * consumer and then completes its ack, and a shared counter decides when to stop.
 */
package app.messaging

import app.cache.HomeCommand
import app.channel.SignalChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

// The actor's drain loop (datastore SimpleActor): takes queued messages one by one to the consumer until the count
// of pending messages falls to zero.
class DrainContinuation(private val actor: HomeCommand, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The channel, counter and consumer live in the actor's fields under other names; each
        // cast fails with ClassCastException if its field holds another type.
        val channel = actor.pickCache as SignalChannel
        val pending = actor.state as AtomicInteger
        val consumer = actor.database as MessageConsumer
        // Each pass decrements the counter once, so with the counter at 3 on entry the loop
        // consumes three messages and ends at 0.
        do {
            // Throws CancellationException once the scope is cancelled, so a cancelled actor stops
            // before taking another message.
            scope.ensureActive()
            // Suspends until a message is queued.
            val message = channel.receive()
            consumer.consume(message)
            // The ack is completed only after consume returns; if consume throws, the exception
            // leaves the loop and this ack stays incomplete.
            message.ack.complete(null)
        } while (pending.decrementAndGet() != 0)
    }
}
