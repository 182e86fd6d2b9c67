/*
 * fail never returns; its Nothing type lets callers use it as an expression that always throws.
 */
package app.bliss.actions

// Throws the error for an enum element without a serial name (the names-array lambda).
object Faults {
    @JvmStatic
    fun fail(name: Any?): Nothing = throw IllegalArgumentException("Element names of $name are not known")
}
