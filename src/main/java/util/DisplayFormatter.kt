/*
 * Static forwards for Java: formatDuration takes milliseconds, and ioScope returns whatever scope
 * AppSupport.getScope gives.
 */
package util

import app.rewardconfig.AppSupport
import kotlinx.coroutines.CoroutineScope

// Formatting and scope helpers of the screens under another name: AppSupport.formatDuration and the app scope.
object DisplayFormatter {
    @JvmStatic
    fun formatDuration(ms: Long): String = AppSupport.formatDuration(ms)

    @JvmStatic
    fun ioScope(): CoroutineScope = AppSupport.getScope()
}
