/*
 * Runs when the ad load finishes. value is the tracker that shows ads, and currentAd is read from
 * the screen's lifecycle observer at that moment.
 */
package deferred

import app.ads.tracking.AdShowTracker
import app.functions.UnaryCallback
import com.renvavik.bliss.activity.ScanningActivity
import kotlin.jvm.internal.Ref

// Kind 6: the scanning screen's ad-load callback (scanningDelayTask): an interstitial that arrives before the
// 5-second timer has moved the screen on (timedOut) is shown over it.
class DeferredCallback(
    val kind: Int,
    val timedOut: Ref.BooleanRef,
    val activity: ScanningActivity
) : UnaryCallback {
    override fun invoke(value: Any?): Any {
        val tracker = value as AdShowTracker?
        val ad = activity.lifecycleObserver.currentAd
        // All three checks must pass. A null tracker, a null ad or a timer that has already fired
        // leaves the screen as it is, with nothing shown.
        if (tracker != null && ad != null && !timedOut.element) {
            tracker.show(ad, activity)
        }
        return Unit
    }
}
