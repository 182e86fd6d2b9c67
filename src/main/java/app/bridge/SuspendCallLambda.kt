/*
 * Runs a two-argument callback as a resumable step: the first invokeSuspend call runs the block
 * with the captured argument, and a later resume returns the value it was resumed with.
 */
package app.bridge

import app.continuation.ResumeHandle
import app.core.CoroutineResult
import app.functions.BinaryCallback
import app.scopes.TaskScope
import app.suspend.SuspendingLambda
import coroutines2.CoroutineSuspendMarker

// A suspend lambda captures its arguments as fields and resumes into invokeSuspend.
class SuspendCallLambda(val argument: Any?, val suspendBlock: BinaryCallback,
                   completion: ResumeHandle?) : SuspendingLambda(2, completion), BinaryCallback {
    /**
     * Step counter: 0 before the block runs, 1 once it has been started.
     */
    var state = 0

    /**
     * Returns a fresh copy with the same argument and block, so the state starts again at 0.
     */
    override fun create(value: Any?, completion: ResumeHandle): ResumeHandle {
        val block = suspendBlock
        return SuspendCallLambda(argument, block, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope, p2 as ResumeHandle) as SuspendCallLambda).invokeSuspend(CoroutineResult.VALUE)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSuspendMarker.COROUTINE_SUSPENDED
        if (state == 0) {
            app.suspend.SuspendingLambda.throwOnFailure(result)
            // Set before calling the block so that a resume after suspension takes the state 1
            // branch.
            state = 1
            val value = suspendBlock.invoke(argument, this)
            if (value == suspended) {
                return suspended
            }
            return value
        }
        if (state == 1) {
            app.suspend.SuspendingLambda.throwOnFailure(result)
            return result
        }
        // Any other state means resume came before invoke.
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}
