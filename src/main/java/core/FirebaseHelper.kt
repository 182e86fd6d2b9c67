/*
 * Forwards log calls to AnalyticsHelper.logEvent, with the bundle first and the event name second.
 */
package core

import android.os.Bundle
import app.rewardconfig.AnalyticsHelper

/** Another name of [AnalyticsHelper]. */
object FirebaseHelper {
    fun log(params: Bundle?, name: String) = AnalyticsHelper.logEvent(params, name)
}
