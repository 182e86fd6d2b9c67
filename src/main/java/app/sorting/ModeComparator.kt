/*
 * Orders WeightedItem values by one int field, chosen once at construction: priority in mode 1 and
 * weight in every other mode.
 */
package app.sorting

import app.weighted.WeightedItem

// A comparator chosen by mode: mode 1 orders WeightedItems by priority, lowest first; other modes by weight.
class ModeComparator(private val mode: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        // Any argument that is not a WeightedItem, null included, makes these casts throw.
        val first = a as WeightedItem
        val second = b as WeightedItem
        return if (mode == 1) first.priority.compareTo(second.priority) else first.weight.compareTo(second.weight)
    }
}
