/*
 * Wraps the scope's Job so that it can be found in a coroutine context by its own key.
 */
package app.coroutine

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

// The actor scope's Job as a context element (key app.context.ContextKeys.store); addListener is invokeOnCompletion.
class AdConfigStore(@JvmField val job: Job) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<AdConfigStore>

    /**
     * The returned handle removes the action when disposed; a job that has already finished runs
     * the action at once with its cause.
     */
    fun addListener(action: app.functions.RootAction): DisposableHandle = job.invokeOnCompletion { action.invoke(it) }
}
