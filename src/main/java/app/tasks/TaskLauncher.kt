/*
 * Launches a coroutine and lets mask bits override the passed context and start mode.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// kotlinx.coroutines launch$default: bit 1 of mask leaves the context default, bit 2 the start.
object TaskLauncher {
    /**
     * With mask 3 the launch uses EmptyCoroutineContext and DEFAULT whatever was passed; with mask
     * 0 and start 1 it uses the given context and LAZY.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start],
            block,
        )
}
