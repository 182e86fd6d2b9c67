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
        PlaybackController.playerLazy.value
        val viewModel: PlaybackViewModel = PlaybackController.getViewModel()

        updateForegroundState(0L, true, viewModel.isPlaying())

        // Shared by all four observers below
        val recordFlow = Ref.LongRef()

        val playerObserver0 = PlaybackCommandHandler(
            recordFlow,
            this,
            viewModel,
            playbackState = 0
        )
        viewModel.playerState.observe(this, ObserverAdapter(4, playerObserver0))

        val playerObserver1 = PlaybackCommandHandler(
            recordFlow,
            this,
            viewModel,
            playbackState = 1
        )
        viewModel.queueState.observe(this, ObserverAdapter(4, playerObserver1))

        val playerObserver2 = PlaybackCommandHandler(
            recordFlow,
            viewModel,
            this,
            playbackState = 2
        )
        viewModel.progressState.observe(this, ObserverAdapter(4, playerObserver2))

        val playerObserver3 = PlaybackCommandHandler(
            recordFlow,
            viewModel,
            this,
            playbackState = 3
        )
        viewModel.errorState.observe(this, ObserverAdapter(4, playerObserver3))
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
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

            val recordPlaying: NotificationChannel? = HomeCommand.channel()

            if (recordPlaying != null) {
                val statusBarUtil = NotificationWrapper(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ChannelRegistrar.createChannel(statusBarUtil.manager, recordPlaying)
                }
            }

            HomeCommand.execute(
                record,
                position,
                playing,
                MultiCallback(this, 12)
            )
        } else if (record == null) {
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

        @JvmField
        var running: Boolean = false
    }
}
