/*
 * Registers the completion handler in init, so even a job that has already ended runs it at once,
 * passing its cause or null.
 */
package androidx.work

import app.bridge.MultiCallback
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.Job

// androidx.work's JobListenableFuture: a future (underlying) that follows a coroutine job's end
// (MultiCallback kind 3 completes it).
class JobListenableFuture(job: Job) {
    @JvmField
    val underlying: SettableFuture<Any?> = SettableFuture.create()

    init {
        job.invokeOnCompletion { MultiCallback(this, 3).invoke(it) }
    }
}
