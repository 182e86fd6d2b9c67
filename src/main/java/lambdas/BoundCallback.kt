/*
 * Removes the entry only while the store still maps its key to this same object, so a newer entry
 * under that key survives.
 */
package lambdas

import entries.Entry
import store.EntryStore

// The disposal handle of an entry added to a store (kind 2): removes that entry when run.
class BoundCallback(val kind: Int, val store: EntryStore, val entry: Entry) : () -> Unit {
    override fun invoke() {
        if (store.entries[entry.key] === entry) store.entries.remove(entry.key)
    }
}
