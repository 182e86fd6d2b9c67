/*
 * One shared object whose INSTANCE and VALUE both return itself and which prints as kotlin.Unit.
 */
package core

// kotlin.Unit under the name the coroutine code returns (also app.core.CoroutineResult).
object CoroutineResult {
    val INSTANCE: CoroutineResult get() = this
    val VALUE: CoroutineResult get() = this

    override fun toString(): String = "kotlin.Unit"
}
