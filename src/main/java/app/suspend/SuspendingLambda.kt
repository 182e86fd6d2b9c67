/*
 * A resumable state machine. Each resumeWith feeds the previous result to invokeSuspend, and once
 * that finishes it passes the value or the thrown exception to the completion handle.
 */
package app.suspend

import app.continuation.ResumeHandle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// kotlin.coroutines.jvm.internal SuspendLambda: a suspend lambda's state machine that is its own
// continuation; each resume runs invokeSuspend and hands a finished result to the completion.
abstract class SuspendingLambda(val arity: Int, val completion: ResumeHandle?) : ResumeHandle {
    /**
     * The context is borrowed from the completion and falls back to EmptyCoroutineContext when
     * there is none.
     */
    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, completion: ResumeHandle): ResumeHandle

    protected abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A failed result is wrapped in Failure, so invokeSuspend receives it as a value that
            // throwOnFailure can rethrow.
            val value = invokeSuspend(result.getOrElse { Failure(it) })
            // A suspension returns without touching the completion; a later resumeWith continues
            // from there.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }

    // A failed resume as invokeSuspend receives it.
    class Failure(val exception: Throwable)

    companion object {
        // kotlin.ResultKt.throwOnFailure: rethrows a failed resume.
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is Failure) throw result.exception
        }
    }
}
