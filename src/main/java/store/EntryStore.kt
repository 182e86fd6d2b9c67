/*
 * Keeps entries by key in insertion order; adding an entry under a repeated key replaces the
 * stored one.
 */
package store

import entries.Entry

// Keeps entries by key; an entry's disposal handle (lambdas.BoundCallback) takes it out again.
class EntryStore {
    val entries = LinkedHashMap<Any?, Entry>()

    fun add(entry: Entry) {
        entries[entry.key] = entry
    }
}
