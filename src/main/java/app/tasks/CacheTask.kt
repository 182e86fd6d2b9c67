/*
 * Runs a Runnable on a background thread. When it completes, it takes the next task from its
 * owner's queue and starts it on the owner's executor, so queued tasks run one after another.
 */
package app.tasks

import android.os.AsyncTask
import app.cache.HomeCommand
import java.util.ArrayDeque
import java.util.concurrent.ThreadPoolExecutor

// A task of HomeCommand's single-thread queue: runs its work in the background, then starts the next queued task.
@Suppress("DEPRECATION")
open class CacheTask(private val work: Runnable) : AsyncTask<Any?, Any?, Any?>() {
    @JvmField
    var owner: HomeCommand? = null

    override fun doInBackground(vararg params: Any?): Any? {
        work.run()
        return null
    }

    override fun onPostExecute(result: Any?) {
        val queue = owner ?: return
        // An empty queue polls null, so the owner's state is cleared and nothing further starts.
        val next = (queue.pickCache as ArrayDeque<*>).poll() as CacheTask?
        queue.state = next
        next?.executeOnExecutor(queue.database as ThreadPoolExecutor)
    }
}
