/*
 * Base continuation that unwraps its result, returning success or rethrowing failure.
 */
package coroutines2

import continuation.BaseContinuation

class SuspendContinuationImpl protected constructor() : BaseContinuation(null) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
