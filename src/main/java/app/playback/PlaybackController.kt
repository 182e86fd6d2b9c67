/*
 * Drives one shared ExoPlayer from a playlist of ExtendedTransferRecord items and mirrors its
 * state into a shared PlayerViewModel. setMediaItems picks the item, prepareItem loads it into the
 * player, and play starts the foreground PlayerService when it is not running. The object listens
 * to its own player. Play-when-ready changes are copied into the view model, playing starts or
 * cancels a progress job, and ended or failed playback goes to advancePlayback, which asks the
 * view model for the next item. The player and view model are created on first access, and the
 * init block registers the listener.
 */
package app.playback

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import app.rewardconfig.AppSupport
import app.rewardconfig.PrefsStore
import app.transfer.ExtendedTransferRecord
import config.ConfigMarker
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.audio.service.PlayerService
import coroutines2.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import providers.CacheKeys
import viewmodel.PlayerViewModel

object PlaybackController : Player.Listener {
    @JvmField
    val playerLazy: Lazy<ExoPlayer> = lazy(CacheKeys.playerFactory)
    @JvmField
    val viewModelLazy: Lazy<PlayerViewModel> = lazy(CacheKeys.viewModelFactory)
    // The player lazy as the adapters' ConfigMarker reads touch it
    @JvmField
    val configMarker: ConfigMarker = ConfigMarker.of { playerLazy.value }
    @JvmField
    var progressJob: Job? = null
    @JvmField
    var retryCount: Int = 0

    val player: ExoPlayer get() = playerLazy.value
    val viewModel: PlayerViewModel @JvmName("viewModelValue") get() = viewModelLazy.value
    // The view model under the names its callers reach it by
    val state: PlayerViewModel get() = viewModelLazy.value
    @JvmStatic fun getViewModel(): PlayerViewModel = viewModelLazy.value
    @JvmStatic fun getInstance(): PlayerViewModel = viewModelLazy.value
    @JvmStatic fun get(): PlayerViewModel = viewModelLazy.value

    /**
     * Runs on first use of the object, which forces the player to be created; CLOSEST_SYNC makes
     * seeks land on the nearest sync frame.
     */
    init {
        player.addListener(this)
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC)
    }

    fun setMediaItems(
        playlistId: Long,
        index: Int,
        items: List<ExtendedTransferRecord>,
        playWhenReady: Boolean,
        forceChange: Boolean
    ) {
        // A new playlist id, or forceChange, hands the whole list to the view model and loads the
        // item. Otherwise only the current item changes, and the player is just resumed when the
        // chosen record matches the current one.
        val currentPlaylistId = PrefsStore.playlistId()
        if (playlistId != currentPlaylistId || forceChange) {
            PrefsStore.setPlaylistId(playlistId)
            // Clamps the index into the list: index 7 with 5 items gives 4, and -2 gives 0.
            val safeIndex = Math.min(Math.max(index, 0), items.size - 1)
            viewModel.currentIndex = safeIndex
            viewModel.setPlaylist(items)
            val record = items[safeIndex]
            viewModel.setCurrentItem(record)
            prepareItem(record, playWhenReady)
        } else {
            if (index < 0) {
                // The current media item is looked up here, but the result is not used
                player.currentMediaItem
            }
            val safeIndex2 = Math.min(Math.max(index, 0), items.size - 1)
            viewModel.currentIndex = safeIndex2
            val record2 = items[safeIndex2]
            val currentRecord = viewModel.currentItem()
            // Records with equal rating count as the item already loaded, so no reload happens.
            if (currentRecord == null || record2.rating != currentRecord.rating) {
                viewModel.setCurrentItem(record2)
                prepareItem(record2, playWhenReady)
            } else {
                play()
            }
        }
    }

    fun startPlayback(playlistId: Long, index: Int, items: List<ExtendedTransferRecord>) {
        setMediaItems(playlistId, index, items, true, false)
    }

    fun play() {
        // Returns early when already playing; play state 1 is the same value
        // onPlayWhenReadyChanged stores for play-when-ready true.
        if (player.isPlaying) return
        viewModel.setPlayState(1)
        (player as BasePlayer).setPlayWhenReady(true)
        // Starts the service only while its running flag is false, so repeated plays don't start
        // it again.
        if (!PlayerService.running) {
            ContextCompat.startForegroundService(BlissApp.instance, Intent(BlissApp.instance, PlayerService::class.java))
        }
    }

    // The user's next / previous: the queue's neighbour as the play mode says, played at once
    fun next() {
        viewModel.nextItem(true)?.let { prepareItem(it, true) }
    }

    fun previous() {
        viewModel.previousItem()?.let { prepareItem(it, true) }
    }

    fun pause() {
        // Does nothing if play-when-ready is already off; state 2 matches the paused value written
        // by onPlayWhenReadyChanged.
        if (!player.playWhenReady) return
        viewModel.setPlayState(2)
        (player as BasePlayer).setPlayWhenReady(false)
    }

    fun seekTo(position: Long) {
        player.seekTo(position)
        val cachedPosition = viewModel.position.value
        // Writes the position only when it differs from the cached value, so observers get no
        // redundant update.
        if (cachedPosition == null || position != cachedPosition) {
            viewModel.position.value = position
        }
    }

    fun advancePlayback(reason: Int) {
        // Reason 1 comes from a track ending, and with play mode 2 the same track restarts from 0.
        // Any other case moves to the next item.
        if (reason == 1 && PrefsStore.getPlayMode() == 2) {
            seekTo(0L)
            return
        }
        val next = viewModel.nextItem(true)
        if (next != null) {
            // The next item starts only if the view model's shouldPlay says so; a null next item
            // leaves the player unchanged.
            prepareItem(next, viewModel.shouldPlay())
        }
    }

    fun prepareItem(item: ExtendedTransferRecord, playWhenReady: Boolean) {
        // Output is stopped before the media item is swapped; the record's title field serves as
        // the URI.
        if (player.isPlaying) {
            (player as BasePlayer).setPlayWhenReady(false)
        }

        val mediaItem = MediaItem.Builder()
            .setUri(item.title)
            .build()

        player.setMediaItem(mediaItem)
        player.prepare()

        if (playWhenReady) {
            play()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Maps true to 1 and false to 2, and writes to the view model only on change.
        val state = if (playWhenReady) 1 else 2
        val cachedState = viewModel.playState.value
        if (cachedState == null || state != cachedState) {
            viewModel.playState.value = state
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // Launched in the app scope; the job is kept so a later onIsPlayingChanged(false) can
            // cancel it.
            progressJob = AppSupport.scope().launch(block = ProgressUpdateTask())
        } else {
            val job = progressJob
            if (job != null) {
                job.cancel(null)
            }
            progressJob = null
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // STATE_READY clears the retry counter, and STATE_ENDED advances with reason 1 so the
        // repeat check applies. Other states are ignored.
        if (playbackState != Player.STATE_READY) {
            if (playbackState == Player.STATE_ENDED) {
                advancePlayback(1)
            }
        } else {
            retryCount = 0
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val message = error.message
        // An error message containing the first decoded string moves straight on with reason 2.
        if (message != null && message.contains(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                false
            )
        ) {
            advancePlayback(2)
            return
        }
        // This error is tolerated three times in a row (the song is prepared again) before moving on
        if (error.message != StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            advancePlayback(2)
        } else if (retryCount < 3) {
            retryCount++
            player.prepare()
        } else {
            retryCount = 0
            advancePlayback(2)
        }
    }
}
