/*
 * Holds a descriptor whose describe() puts the element names after the serial name, e.g. Box with
 * a and b gives Box(a, b).
 */
package app.serial

// A serializer as HomeCommand reads it: its descriptor, which describes itself as "name(element, ...)".
class Serializer(@JvmField val descriptor: Descriptor) {
    class Descriptor(@JvmField val serialName: String, @JvmField val elementNames: List<String>) {
        fun describe(): String = elementNames.joinToString(", ", "$serialName(", ")")
    }
}
