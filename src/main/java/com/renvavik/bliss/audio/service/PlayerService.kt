/*
 * Keeps the playback notification in step with the shared playback view model while this
 * lifecycle-aware service runs. On create it marks itself running, forces the player into
 * existence, does a first refresh with the foreground flag set, then subscribes four
 * PlaybackCommandHandler observers to song, position, duration and playing state, all sharing one
 * position holder. Each later start command repeats the refresh with the current position and the
 * foreground flag cleared. updateForegroundState then either stops the service, leaves the
 * foreground state or hands the record to HomeCommand.
 */
package com.renvavik.bliss.audio.service

import adapter.ObserverAdapter
import android.app.NotificationChannel
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import app.bridge.MultiCallback
import compat.ChannelRegistrar
import compat.NotificationWrapper
import kotlin.jvm.internal.Ref
import notification.HomeCommand
import notification.PlaybackCommandHandler
import app.playback.PlaybackController
import servicecompat.ForegroundCompat
import app.transfer.ExtendedTransferRecord
import viewmodel.PlaybackViewModel

class PlayerService : LifecycleService() {

    override fun onCreate() {
        super.onCreate()
        running = true
        // Reading the lazy value creates the player before anything below uses the controller.
        PlaybackController.playerLazy.value
        val viewModel: PlaybackViewModel = PlaybackController.getViewModel()

        // The first refresh passes position 0 with the foreground flag set, so with no current
        // record the service stops itself at once.
        updateForegroundState(0L, true, viewModel.isPlaying())

        // Shared by all four observers below
        val lastPosition = Ref.LongRef()

        val songObserver = PlaybackCommandHandler(
            lastPosition,
            this,
            viewModel,
            kind = 0
        )
        // Using this service as the lifecycle owner ties each subscription to it, so observers
        // stop when the service is destroyed.
        viewModel.song.observe(this, ObserverAdapter(4, songObserver))

        val positionObserver = PlaybackCommandHandler(
            lastPosition,
            this,
            viewModel,
            kind = 1
        )
        viewModel.position.observe(this, ObserverAdapter(4, positionObserver))

        val durationObserver = PlaybackCommandHandler(
            lastPosition,
            viewModel,
            this,
            kind = 2
        )
        viewModel.duration.observe(this, ObserverAdapter(4, durationObserver))

        val playingObserver = PlaybackCommandHandler(
            lastPosition,
            viewModel,
            this,
            kind = 3
        )
        viewModel.isPlaying.observe(this, ObserverAdapter(4, playingObserver))
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // Binding is not supported; the service is driven only through start commands.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so code reading PlayerService.running sees that the service is gone.
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        PlaybackController.playerLazy.value
        updateForegroundState(
            PlaybackController.getViewModel().position(),
            false,
            PlaybackController.getViewModel().isPlaying()
        )
        // If the system kills the process, the service is not recreated until it is started again.
        return START_NOT_STICKY
    }

    // Shows or refreshes the playback notification; without a current record the
    // service stops itself (foreground start) or leaves the foreground state.
    fun updateForegroundState(position: Long, isForeground: Boolean, playing: Boolean) {
        PlaybackController.playerLazy.value
        val record: ExtendedTransferRecord? = PlaybackController.getViewModel().currentRecord()

        if (isForeground) {
            if (record == null) {
                stopSelf()
                return
            }

            val channel: NotificationChannel? = HomeCommand.channel()

            if (channel != null) {
                val notificationWrapper = NotificationWrapper(this)
                // Channels only exist from Android O on, and a null channel skips registration
                // entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ChannelRegistrar.createChannel(notificationWrapper.manager, channel)
                }
            }

            HomeCommand.execute(
                record,
                position,
                playing,
                MultiCallback(this, 12)
            )
        } else if (record == null) {
            // From N on the compat helper leaves foreground; older versions use
            // stopForeground(true), which also removes the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ForegroundCompat.stopForegroundCompat(this)
            } else {
                stopForeground(true)
            }
        } else {
            HomeCommand.execute(record, position, playing, MultiCallback(this, 11))
        }

    }

    // The refresh under the name the notification observers call
    fun updatePlayback(position: Long, isForeground: Boolean, playing: Boolean) =
        updateForegroundState(position, isForeground, playing)

    companion object {

        // Exposed as a plain static field so Java code can read it without the companion accessor.
        @JvmField
        var running: Boolean = false
    }
}
