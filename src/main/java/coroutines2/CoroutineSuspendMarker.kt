/*
 * Exposes the suspension marker that a suspend function returns when it suspends, as a static
 * field for Java callers.
 */
package coroutines2

// kotlin.coroutines.intrinsics COROUTINE_SUSPENDED.
object CoroutineSuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
