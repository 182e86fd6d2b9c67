/*
 * Builds a scope whose context always holds a Job.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

// The message actor's CoroutineScope: the given context with its Job (a new one if none) also kept as AdConfigStore.
class AdScope(context: CoroutineContext) : CoroutineScope {
    /**
     * One job is added twice, as the Job itself and inside AdConfigStore, so both lookups see the
     * same job.
     */
    override val coroutineContext: CoroutineContext = (context[Job] ?: Job()).let { job -> context + job + AdConfigStore(job) }
}
