/*
 * The constructor is private, so INSTANCE is the only OpenKind.
 */
package app.descriptors

// kotlinx.serialization PolymorphicKind.OPEN.
class OpenKind private constructor() : descriptors.ValueKind("OPEN") {
    companion object {
        @JvmField
        val INSTANCE = OpenKind()
    }
}
