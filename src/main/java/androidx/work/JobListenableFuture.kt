package androidx.work

import app.bridge.MultiCallback
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.Job

// R8-renamed androidx.work JobListenableFuture: a future (D) that follows a coroutine job's end
// (MultiCallback kind 3 completes it).
class gB9cgB_2(job: Job) {
    @JvmField
    val D: SettableFuture<Any?> = SettableFuture.create()

    init {
        job.invokeOnCompletion { MultiCallback(this, 3).invoke(it) }
    }
}
