/*
 * Waits 300 ms, then marks collection as started on the home activity and logs an analytics event.
 */
package app.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.rewardconfig.AnalyticsHelper
import com.renvavik.bliss.activity.HomeActivity
import coroutines2.StringDecoder

internal class HomeSplashCoroutine(
    private val activity: HomeActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(300L)
        // If the coroutine is cancelled during the delay, neither the flag nor the event is
        // written.
        activity.collectionStarted = true
        AnalyticsHelper.logEvent(null, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ))
    }
}
