/*
 * Sends named events with optional parameters to the log and, when it is available, to the
 * Facebook app-events logger; it also reads the stored purchase threshold.
 */
package app.rewardconfig

import android.os.Bundle
import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.renvavik.bliss.BlissApp

/** The app's analytics: events go to the Facebook app-events logger once its SDK is ready, and to the log. */
object AnalyticsHelper {

    /** The ad revenue (in currency units) summed up before it is logged as one purchase; 0 logs each at once. */
    const val THRESHOLD_KEY = "purchase_threshold"

    @JvmStatic
    fun logEvent(params: Bundle?, name: String) {
        // Always logged, even before the SDK is ready; null parameters print as nothing.
        Log.i("AnalyticsHelper", "$name ${params ?: ""}")
        if (FacebookSdk.isInitialized()) {
            // Events raised before the SDK is initialized reach only the log; nothing here queues
            // them.
            AppEventsLogger.newLogger(BlissApp.instance).logEvent(name, params)
        }
    }

    @JvmStatic
    fun log(params: Bundle?, name: String) = logEvent(params, name)

    @JvmStatic
    fun getPurchaseThreshold(): Double = PrefsStore.prefs.decodeDouble(THRESHOLD_KEY, 0.01)
}

/** Another name of [AnalyticsHelper]. */
object AdAnalyticsHelper {
    @JvmStatic
    fun log(params: Bundle?, name: String) = AnalyticsHelper.logEvent(params, name)
}
