/*
 * Drives the full-screen player. It wires the buttons to PlayerControls, PrefsStore and
 * PlayerClickListener actions, and keeps the screen in step with the playback view model by
 * observing its LiveData. The track length arrives through trackLength and is stored in duration.
 * Both the position observer and the static seekTo use duration to convert between milliseconds
 * and the arc's 0..1000 scale. Play-mode changes from the button or from playModeChanged both end
 * in updatePlayModeIcon.
 */
package com.renvavik.bliss.activity

import app.ads.tracking.NativeAdLifecycleObserver
import android.os.Bundle
import com.melody.player.offline.R
import controls.PlayerControls
import app.ui.binding.PlayerScreenBinding
import app.playback.PlaybackController
import app.screens.LifecycleBaseActivity
import strings.Strings
import util.DisplayFormatter
import app.rewardconfig.PrefsStore
import androidx.recyclerview.widget.RecyclerView
import app.playmode.ui.BaseDialog
import app.screens.PlayerClickListener
import app.screens.PlayerHolder
import app.screens.PlayerIconSetter
import app.screens.PlayerTimeUpdater

/**
 * Player screen with an arc progress bar for seeking.
 */
class PlayerActivity : LifecycleBaseActivity() {
    
    companion object {
        
        /**
         * Shows the position for the given progress (0..1000) and seeks to it when requested.
         */
        @JvmStatic
        fun seekTo(activity: PlayerActivity, progress: Int, isSeek: Boolean) {
            // The product is computed in float and then truncated. With a duration of 200000 ms
            // and progress 250, 200000 * 250 / 1000 gives 50000 ms. While duration is still 0,
            // every progress value maps to 0.
            val positionMs = (activity.duration * progress / 1000.0f).toLong()
            activity.binding.artistText.text = DisplayFormatter.formatDuration(positionMs)
            // With isSeek false only the time label moves, and playback stays where it is until a
            // seek is requested.
            if (isSeek) {
                PlaybackController.seekTo(positionMs)
            }
        }
    }
    
    /**
     * Created in onCreate. The click handlers reach it through safe calls, so a tap before it
     * exists does nothing.
     */
    var player: PlayerControls? = null
    // the dialog open over the player (the playing queue, PlayerClickListener 6) and its list
    @JvmField var activeDialog: BaseDialog? = null
    /**
     * Looked up on each access, so it is null whenever no dialog is open or the open dialog has no
     * such view.
     */
    val queueList: RecyclerView? get() = activeDialog?.findViewById(R.id.recycler_view)
    /**
     * Track length in milliseconds, set only by the trackLength observer. It stays 0 until the
     * first value arrives.
     */
    var duration: Long = 0
    /**
     * Inflated on first access through createBinding and reused afterwards, so every listener and
     * observer works on the same views.
     */
    private val binding by lazy { PlayerScreenBinding.inflate(layoutInflater) }
    /**
     * Overwritten from the launching intent in onCreate, keeping true when the extra is absent.
     */
    var withBackAd: Boolean = true
    private val adObserver by lazy { NativeAdLifecycleObserver(this) }
    
    override fun createBinding() = binding
    override fun getLifecycleObserver() = adObserver
    override fun showsBackAd() = withBackAd
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra's key comes from Strings.decode, and a missing extra keeps the back ad on.
        withBackAd = intent.getBooleanExtra(Strings.decode(byteArrayOf(), byteArrayOf()), true)
        player = PlayerControls(this)

        setupClickListeners()
        setupArcProgress()
        observePlaybackState()
        // Called once here so the icon matches the stored mode before any observer fires.
        updatePlayModeIcon()
    }
    
    private fun setupClickListeners() {
        binding.apply {
            backImage.setOnClickListener { finish() }
            likeImage.setOnClickListener {
                player?.toggleFavorite()
            }
            nextImage.setOnClickListener {
                // Cycles the stored mode 0, 1, 2 and back to 0. Any value other than 2, even one
                // outside that range, is simply incremented.
                PrefsStore.setPlayMode(
                    if (PrefsStore.getPlayMode() == 2) 0 else PrefsStore.getPlayMode() + 1
                )
                updatePlayModeIcon()
            }
            repeatImage.setOnClickListener {
                player?.playPrevious()
            }
            moreImage.setOnClickListener(PlayerClickListener(this@PlayerActivity, 8))
            previousImage.setOnClickListener {
                player?.playNext()
            }
            playImage.setOnClickListener {
                if (player?.isPlaying() == true) {
                    player?.pause()
                } else {
                    player?.play()
                }
            }
            coverImage.setOnClickListener(PlayerClickListener(this@PlayerActivity, 6))
            topImage.setOnClickListener(PlayerClickListener(this@PlayerActivity, 1))
            favoriteImage.setOnClickListener(PlayerClickListener(this@PlayerActivity, 9))
        }
    }
    
    private fun setupArcProgress() {
        // the arc calls seekTo(activity, progress, isSeek) while it is dragged
        binding.arcProgress.listener = PlayerHolder(this)
    }
    
    private fun observePlaybackState() {
        val vm = PlaybackController.getViewModel()

        // Every observer is tied to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        vm.currentPosition.observe(this) { updateProgressUI(it) }
        // Each new track also refreshes the favourite icon, since the same favourite set may or
        // may not contain the new track's id.
        vm.currentTrack.observe(this) { PlayerTimeUpdater(this, binding, PlayerTimeUpdater.ROUTE_DATA)(it); updateFavoriteIcon() }
        vm.duration.observe(this) { PlayerTimeUpdater(this, binding, 2)(it) }
        vm.stateLiveData.observe(this) { PlayerIconSetter(binding, 0).invoke(it) }
        vm.favoriteTrackIds.observe(this) { updateFavoriteIcon() }
        vm.playModeChanged.observe(this) { updatePlayModeIcon() }
        vm.trackLength.observe(this) { duration = it }
    }

    private fun updateProgressUI(position: Long) {
        binding.apply {
            artistText.text = DisplayFormatter.formatDuration(position)
            // Maps the position onto the 0..1000 arc scale; for example, 50000 ms of 200000 ms
            // gives 250. The duration check avoids dividing by zero before trackLength reports.
            arcProgress.progress = if (duration > 0) {
                ((position * 1000L) / duration).toInt()
            } else 0
        }
    }
    
    private fun updatePlayPauseIcon(playing: Boolean) {
        binding.playImage.setImageResource(
            if (playing) R.mipmap.player_pause_icon else R.mipmap.player_play_icon
        )
    }
    
    private fun updateFavoriteIcon() {
        val vm = PlaybackController.getViewModel()
        // If no favourite set has been posted yet, the result is null, and the == true check turns
        // that into false.
        val isFavorite = vm.favoriteTrackIds.value?.contains(vm.currentTrack.value?.id) == true
        PlayerIconSetter(binding, 1).invoke(isFavorite)
    }
    
    /**
     * Public entry point that lets other classes refresh the play-mode icon.
     */
    fun updatePlayModeView() = updatePlayModeIcon()

    private fun updatePlayModeIcon() {
        binding.apply {
            val icons = arrayOf(
                R.mipmap.player_cycle_icon,
                R.mipmap.player_random_icon,
                R.mipmap.player_single_icon
            )
            nextImage.setImageResource(
                icons.getOrElse(PrefsStore.getPlayMode()) { R.mipmap.player_single_icon }
            )
        }
    }
}
