/*
 * Declares a one-method factory contract: each get() call returns a built object as Any.
 */
package app.factory

// A Dagger-style factory: get() builds the object.
interface ObjectFactory {
    fun get(): Any
}
