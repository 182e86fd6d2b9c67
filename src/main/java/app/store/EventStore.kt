/*
 * A single-method interface, so a lambda can serve as the store.
 */
package app.store

// The event scheduler's store: keeps an event until it is sent.
fun interface EventStore {
    fun persist(event: Any?)
}
