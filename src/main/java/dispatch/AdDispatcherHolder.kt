/*
 * A static field that gives Java callers Dispatchers.Main, which runs work on Android's main
 * thread.
 */
package dispatch

import kotlinx.coroutines.Dispatchers

// The main-thread dispatcher under the name the loaders hand results back with.
object AdDispatcherHolder {
    @JvmField
    val dispatcher = Dispatchers.Main
}
