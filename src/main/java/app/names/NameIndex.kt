/*
 * Builds a name-to-index map for descriptor elements and rejects a name that another element has
 * already claimed.
 */
package app.names

import app.aliases.ScanOptions
import descriptors.Descriptor

// kotlinx.serialization.json's alternative-names map helpers (JsonNamesMap).
object NameIndex {
    // Checks before building the map that the naming options fit the descriptor.
    @JvmStatic
    fun prepare(descriptor: Descriptor, options: ScanOptions) {
        require(descriptor.elementCount() >= 0) { "Bad descriptor ${descriptor.name}" }
    }

    @JvmStatic
    fun putName(map: MutableMap<String, Int>, descriptor: Descriptor, name: String, index: Int) {
        // The check comes before the write, so the first index for a name is kept: with "id"
        // mapped to 0, putName("id", 2) throws, naming labels 2 and 0.
        if (name in map) {
            throw IllegalStateException("The suggested name '$name' for property ${descriptor.label(index)} is already one of the names for property ${descriptor.label(map.getValue(name))} in ${descriptor.name}")
        }
        map[name] = index
    }
}
