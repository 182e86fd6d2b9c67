/*
 * Gives every screen default answers that subclasses override and base screens read: no ad
 * observer, no back interstitial, leaving allowed and the feature on.
 */
package base

import androidx.appcompat.app.AppCompatActivity

// Root of every screen: an AppCompatActivity holding the members that Kotlin screens override as properties.
abstract class ScanBaseActivity : AppCompatActivity() {
    // the screen's ad observer where a screen names it appBarBinding (read by LifecycleBaseActivity.getLifecycleObserver)
    open val appBarBinding: Any? get() = null
    // show an interstitial on back (read by LifecycleBaseActivity.showsBackAd)
    open val showBackAd: Boolean get() = false
    // may the user leave the screen (read by BaseScreenActivity.isFinishAllowed)
    open val isSkippable: Boolean get() = true
    // read by BaseScreenActivity.isStatusBarHidden
    open val isFeatureEnabled: Boolean get() = true

    /**
     * Each concrete screen supplies how it closes, and the default handleBack goes straight here.
     */
    abstract fun finishIfAllowed()

    // back without an ad gate
    open fun handleBack() = finishIfAllowed()
}
