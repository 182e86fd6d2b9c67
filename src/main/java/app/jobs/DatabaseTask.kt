package app.jobs

import com.renvavik.bliss.audio.db.BlissDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The suspend block launched after the option dialog closes: runs the given database operation with
// the time the dialog was answered, off the main thread.
fun DatabaseTask(db: BlissDb, timestamp: Long, operation: ((BlissDb, Long) -> Any?)?, completion: Any?): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) { operation?.invoke(db, timestamp) }
}
