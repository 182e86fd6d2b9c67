package app.screens

import app.logging.AdLogger
import app.rewardconfig.AnalyticsHelper
import com.renvavik.bliss.activity.HomeActivity
import coroutines2.StringDecoder

internal class HomeSplashCoroutine(
    private val activity: HomeActivity
) {
    suspend fun run() {
        AdLogger.delay(300L)
        activity.collectionStarted = true
        AnalyticsHelper.logEvent(null, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ))
    }
}
