/*
 * Each kind prints as its label. INSTANCE is the one shared CONTEXTUAL kind, and the open class
 * lets other kinds extend it.
 */
package descriptors

// kotlinx.serialization SerialKind.CONTEXTUAL (also the kinds OpenKind and app.bridge.EnumKind are SerialKinds).
open class ValueKind(private val label: String) {
    override fun toString(): String = label

    companion object {
        @JvmField
        val INSTANCE = ValueKind("CONTEXTUAL")
    }
}
