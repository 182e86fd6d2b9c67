package app.rewardconfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object PeriodicRefreshTask {

    val INTERVAL_MS = 6L * 60 * 60 * 1000

    // Runs the refresh block off the main thread, then waits six hours, while the scope lives.
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            withContext(Dispatchers.IO) { RefreshBlock.run() }
            delay(INTERVAL_MS)
        }
    }
}
