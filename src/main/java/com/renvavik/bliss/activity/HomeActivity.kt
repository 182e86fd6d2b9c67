/*
 * Hosts the main screen. It finds the NavController for the fragment container, sends
 * bottom-navigation selections to it, binds three header views to HomeClickListener and two
 * playback LiveData streams to HomeBindLambda. Intents from both onCreate and onNewIntent go
 * through handleIntent, which reads a tab extra once and then resets it to -1. A one-time
 * preference flag shows an OptionDialog on first launch unless the ad flag is enabled. While the
 * activity is resumed, a HomeSplashCoroutine job runs in AppSupport's scope, and onPause cancels
 * and clears it.
 */
package com.renvavik.bliss.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.ui.binding.BottomNavBinding
import callbacks.DispatchListener
import com.melody.player.offline.R
import compat.ActivityViewCompat
import coroutines2.StringDecoder
import app.playmode.ui.OptionDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job as CoroutineJob
import navigation.NavViewFunctions
import observers.ObserverAdapter
import app.playback.PlaybackController
import playback.PlaybackInitTask
import app.rewardconfig.AdFlagStore
import app.rewardconfig.AppSupport
import app.rewardconfig.PrefsStore
import app.screens.HomeBindLambda
import app.screens.HomeClickListener
import app.screens.HomeSplashCoroutine
import screens.HomeViewFactory
import app.screens.LifecycleBaseActivity
import app.ads.tracking.NativeAdLifecycleObserver

/**
 * Home screen hosting the fragment container and the bottom navigation.
 */
class HomeActivity : LifecycleBaseActivity() {

    /**
     * Checked in onResume; while it is false, every resume launches a new collection job.
     */
    var collectionStarted: Boolean = false
    /**
     * Held so onPause can cancel the job; it is null after each pause.
     */
    var collectJob: CoroutineJob? = null
    private val binding by lazy(HomeViewFactory(this, 1))
    private val viewModel by lazy(HomeViewFactory(this, 0))

    override fun getLifecycleObserver(): NativeAdLifecycleObserver = viewModel as NativeAdLifecycleObserver
    override fun createBinding(): BottomNavBinding = binding as BottomNavBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 28 and above use requireViewById; older APIs do the same check by hand, so both
        // paths fail fast when the container view is missing.
        val view: View = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityViewCompat.requireViewById<View>(this, R.id.fragment_container)
        } else {
            findViewById<View>(R.id.fragment_container)
                ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }

        // Walk up from the container view to the first view that holds a NavController
        val navController = generateSequence(view, NavViewFunctions.PARENT_VIEW)
            .mapNotNull(NavViewFunctions.VIEW_NAV_CONTROLLER)
            .firstOrNull()
            ?: error("Activity $this does not have a NavController set on ${R.id.fragment_container}")

        createBinding().apply {
            bottomNavigation.setOnItemSelectedListener(
                DispatchListener(navController, 10)
            )

            secondIconView.setOnClickListener(HomeClickListener(this@HomeActivity, 0))
            thirdImageView.setOnClickListener(HomeClickListener(this@HomeActivity, 1))
            contentLayout.setOnClickListener(HomeClickListener(this@HomeActivity, 2))

            // Both observers are bound to this activity's lifecycle, so LiveData stops delivering
            // to them once the activity is destroyed.
            val playerViewModel = PlaybackController.getViewModel()
            playerViewModel.songLiveData.observe(this@HomeActivity,
                ObserverAdapter(1, HomeBindLambda(this@HomeActivity, 0))
            )

            playerViewModel.stateLiveData.observe(this@HomeActivity,
                ObserverAdapter(1, HomeBindLambda(this@HomeActivity, 1))
            )
        }

        // Runs in AppSupport's scope rather than a lifecycle scope, so its lifetime is not tied to
        // this activity.
        AppSupport.getScope().launch(block = PlaybackInitTask(null))

        // Acts on a tab request carried by the launching intent.
        handleIntent(intent)

        // The flag is written before the dialog is shown, so the dialog appears at most once. When
        // AdFlagStore is enabled, the flag stays unset and the check repeats on later launches.
        if (!PrefsStore.getPrefs().getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            && !AdFlagStore.isEnabled()) {
            PrefsStore.getPrefs().putBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            OptionDialog(this@HomeActivity).show()
        }
    }

    /**
     * New tab requests for an instance that is already running arrive here instead of in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // The job from the previous resume was already cancelled in onPause, so each resume starts
        // a fresh one.
        if (!collectionStarted) {
            collectJob = AppSupport.getScope().launch(block = HomeSplashCoroutine(this))
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancelling and then clearing leaves no stale Job reference for the next onResume.
        collectJob?.cancel(null)
        collectJob = null
    }

    fun handleIntent(intent: Intent) {
        val tab = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        // A value of -1 means no tab was requested.
        if (tab == -1) return
        // Overwriting the extra with -1 keeps the same Intent, for example one read again through
        // getIntent, from being acted on twice.
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)

        when (tab) {
            // Tab 1 opens the player only when a song is current and otherwise does nothing. Tab 2
            // opens ScanInputActivity. Any other value is ignored.
            1 -> if (PlaybackController.getViewModel().currentSong() != null) {
                startActivity(Intent(this, PlayerActivity::class.java))
            }
            2 -> startActivity(Intent(this, ScanInputActivity::class.java))
        }
    }

}
