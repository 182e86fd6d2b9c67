/*
 * Runs a startup progress screen that gets a runtime permission and consent before routing onward.
 * onCreate reads the destination extra. On API 33 and above it asks for a permission that is not
 * yet granted; otherwise it goes straight to requestConsentThenProceed, which skips the consent
 * update when AdsConfig says so. proceedTo either animates the bar to full before running the
 * tracker callback or launches the next screen directly, and the navigated flag stops this from
 * happening twice. launchNextScreen chooses language selection or home from config and prefs, then
 * finishes this activity unless it is already destroyed.
 */
package com.renvavik.bliss.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import ads.TrackerCallback
import adconfig.AdConfigParser
import app.ui.binding.ProgressBinding
import callbacks.DispatchListener
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import config.AdsConfig
import consent.ConsentSuccessListener
import contracts.PermissionContract
import coroutines2.StringDecoder
import app.functions.NullaryCallback
import listeners.ProgressListener
import rewardconfig.AdManager
import app.rewardconfig.PrefsStore
import app.screens.AnimationCancelListener
import app.screens.AnimatorEndListener
import app.screens.BaseScreenActivity
import app.screens.InputAction
import app.ads.tracking.AdShowTracker
import app.ads.tracking.EncodedJsonCache
import app.ads.tracking.NativeAdLifecycleObserver

class InputActivity : BaseScreenActivity() {
    /**
     * Kept so that a new animation and onDestroy can cancel the one that is running.
     */
    var progressAnimator: ValueAnimator? = null

    /**
     * Set before either navigation path runs, so later proceedTo calls return at once.
     */
    var navigated = false

    private val binding by lazy { InputAction(this, 1).invoke() }

    /**
     * Stays -1 when the intent has no such extra; a value of 0 makes launchNextScreen start
     * nothing and only finish.
     */
    var destination: Int = -1

    val viewModel = NativeAdLifecycleObserver(this, false, true, 2)

    override fun createBinding(): ProgressBinding = binding as ProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        destination = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)

        // Below API 33, no runtime permission is requested here.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            requestConsentThenProceed()
        } else {
            if (checkSelfPermission(StringDecoder.decode(byteArrayOf(), byteArrayOf())) !=
                PackageManager.PERMISSION_GRANTED) {
                // Registered during onCreate, before the activity starts, as the Activity Result
                // API requires; the result goes to DispatchListener kind 11.
                registerForActivityResult(PermissionContract(0),
                    DispatchListener(this, 11))
                    ?.launch(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                requestConsentThenProceed()
            }
        }

        // Logs one event whose parameter depends on destination (1, 0 or other), then a second
        // event whose name ends with the current ad config's displayName.
        val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val eventBundle = Bundle()
        eventBundle.putString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            when (destination) {
                1 -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                0 -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        )
        AdManager.logEvent(eventBundle, eventName)
        AdManager.logEvent(
            null,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (AdConfigParser.current() as EncodedJsonCache).displayName
        )
    }

    fun requestConsentThenProceed() {
        val onReady = InputAction(this, 3)

        // When config skips consent, onReady runs synchronously and no consent request is made.
        if (AdsConfig.current().skipConsent) { onReady(); return }

        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Success goes to ConsentSuccessListener together with the consent information; the
        // failure listener also receives onReady.
        consentInformation.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(),
            ConsentSuccessListener(10, this, onReady, consentInformation),
            DispatchListener(onReady, 12)
        )

    }

    fun animateProgress(duration: Long, onEnd: NullaryCallback) {
        // The new animator starts from the bar's current progress and runs up to 1000, so it
        // continues where the last one stopped: from 400, it covers 600 steps in the given
        // duration.
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofInt((binding as ProgressBinding).progressBar.progress, 1000).apply {
            this.duration = duration
            addUpdateListener(ProgressListener(this@InputActivity, 3))

            // Passed to both listeners. Animator calls onAnimationEnd even after a cancel, so the
            // end listener needs this flag to tell a cancel from a normal finish.
            val cancelled = kotlin.jvm.internal.Ref.BooleanRef()
            addListener(AnimationCancelListener(cancelled, 0))
            addListener(AnimatorEndListener(cancelled, onEnd, 0))

            start()
        }
    }

    fun proceedTo(tracker: AdShowTracker?, isConsentSkip: Boolean) {
        if (navigated) return
        // A tracker takes precedence: the bar fills in 300 ms and then TrackerCallback runs.
        // Without a tracker, only a consent skip navigates at once. With neither, nothing happens
        // and navigated stays false, so a later call can still proceed.
        when {
            tracker != null -> {
                navigated = true
                animateProgress(300, TrackerCallback(2, this, tracker))
            }
            isConsentSkip -> {
                navigated = true
                launchNextScreen()
            }
        }
    }

    fun launchNextScreen() {
        // A late callback after destruction returns here without starting an activity.
        if (isDestroyed) return

        val config = AdsConfig.current()

        // When navigationLevel is 0 or below, or destination is 0, no activity is started and only
        // finish runs.
        if (config.navigationLevel <= 0 || destination == 0) {
        } else {

            // The language screen gets a fixed extra of 2; home gets the original destination.
            if (PrefsStore.isAnalyticsEnabled()) {
                startActivity(Intent(this, SelectLanguageActivity::class.java)
                    .putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2))
            } else {
                startActivity(Intent(this, HomeActivity::class.java)
                    .putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), destination))
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the animator so its listeners cannot call back into a destroyed activity.
        progressAnimator?.cancel()
        progressAnimator = null
    }
}
