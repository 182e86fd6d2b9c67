/*
 * One suspending handler call per message, made by DrainContinuation's loop.
 */
package app.messaging

// The actor's consumer (datastore SimpleActor's consumeMessage): handles one message at a time.
fun interface MessageConsumer {
    suspend fun consume(message: SignalMessage)
}
