/*
 * Exposes Job's key as a static field for looking a Job up in a CoroutineContext.
 */
package jobkeys

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

// kotlinx.coroutines Job.Key.
object JobKey {
    @JvmField
    val KEY: CoroutineContext.Key<Job> = Job
}
