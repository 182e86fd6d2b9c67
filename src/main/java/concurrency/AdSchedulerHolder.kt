/*
 * Exposes Dispatchers.IO as a static field that Java code can pass as a dispatcher.
 */
package concurrency

import kotlinx.coroutines.Dispatchers

// The background (IO) dispatcher under the name the loaders name.
object AdSchedulerHolder {
    @JvmField
    val dispatcher = Dispatchers.IO
}
