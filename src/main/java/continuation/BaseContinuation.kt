/*
 * Base class for hand-written state machines: subclasses implement invokeSuspend, and resumeWith
 * runs one step and reports failures as a Result.
 */
package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Kotlin's BaseContinuationImpl (internal in the stdlib): on resume it runs invokeSuspend and, unless that
// suspended again, hands the outcome on to its completion.
abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Result<Any?>): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            // COROUTINE_SUSPENDED means the step parked again and will be resumed later, so the
            // completion must hear nothing yet.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (exception: Throwable) {
            // A thrown exception becomes a failed Result, so it reaches the completion instead of
            // escaping resumeWith.
            Result.failure(exception)
        }
        // With a null completion the outcome is dropped, failures included.
        completion?.resumeWith(outcome)
    }
}
