/*
 * Holds a file factory and a state cell for one store. The file is resolved once, on the first
 * getFile call. A handler on the scope's Job runs when that scope ends, passing its cause or null.
 */
package app.bridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.io.File

// androidx.datastore SingleProcessDataStore's file bookkeeping (also FileStore): one active store per
// file, released when the store's scope completes (MultiCallback kind 0).
class FileDataStore(val produceFile: () -> File, scope: CoroutineScope) {
    val state = StoreState()
    private val storeFile: File by lazy { DispatchLambda(this, 0).invoke() as File }

    init {
        // A scope without a Job gets no completion handler.
        scope.coroutineContext[Job]?.invokeOnCompletion { MultiCallback(this, 0).invoke(it) }
    }

    fun getFile(): File = storeFile

    companion object {
        /**
         * These are companion fields, so one set and one lock are shared by every store in the
         * process.
         */
        @JvmField
        val activeFiles = LinkedHashSet<String>()

        @JvmField
        val activeFilesLock = Any()
    }
}

typealias FileStore = FileDataStore

// The data store's current state: its data, or the failure that ended it.
class StoreState {
    @Volatile
    var value: Any? = null
        private set

    fun update(next: Any?) {
        value = next
    }
}

// androidx.datastore Final state: the store is closed by this error.
class FailedState(val finalException: Throwable)

// The source a SourceWrapper reads from (DispatchLambda kind 7).
interface SourceHolder
