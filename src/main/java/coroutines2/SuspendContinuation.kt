/*
 * Continuation whose resume step returns the success value or rethrows the failure.
 */
package coroutines2

import continuation.ContinuationImpl

class SuspendContinuation protected constructor() : ContinuationImpl(null) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
