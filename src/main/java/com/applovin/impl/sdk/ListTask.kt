/*
 * Calls every listener that is a one-argument function with value, on whichever executor runs the
 * task; kind is stored but run never reads it.
 */
package com.applovin.impl.sdk

// An SDK task chosen by kind (kind 15): hands the value to each listener of the list on the executor's thread.
class ListTask(val kind: Int, val value: Int?, val listeners: List<*>?) : Runnable {
    override fun run() {
        // A null list does nothing, and entries that are not one-argument functions are skipped
        // without error.
        listeners?.forEach { listener ->
            @Suppress("UNCHECKED_CAST")
            (listener as? (Int?) -> Any?)?.invoke(value)
        }
    }
}
