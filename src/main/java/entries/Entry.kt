/*
 * Exposes the key the store files the entry under, and that key may be null.
 */
package entries

// An entry held by a store.EntryStore under its key.
interface Entry {
    val key: Any?
}
