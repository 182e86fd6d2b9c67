/*
 * Holds the player's state as LiveData and keeps the queue position in currentIndex; most methods
 * are further names for the same few values. All writes go through update. nextItem and
 * previousItem move currentIndex through the queue according to the stored play mode, then publish
 * the song they reach.
 */
package viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.rewardconfig.PrefsStore
import app.transfer.ExtendedTransferRecord
import kotlin.random.Random

// The player's state (queue, current song, play state, position, duration) that PlaybackController drives and the
// screens, PlayerService and the notification observe; also named PlaybackViewModel and player.PlayerController.
class PlayerViewModel : ViewModel() {
    @JvmField var currentIndex = 0
    @JvmField var progressUpdateEnabled = true
    val queue = QueueLiveData()
    val song = MutableLiveData<ExtendedTransferRecord?>()
    val playState = MutableLiveData<Int>()
    val position = MutableLiveData<Long>()
    val duration = MutableLiveData<Long>()
    val favoriteTrackIds = MutableLiveData<Set<Long>>()
    val playModeChanged = MutableLiveData<Int>()
    /**
     * Emits true exactly when playState holds 1, and is recomputed on each state change while it
     * has observers.
     */
    @get:JvmName("isPlayingLiveData")
    val isPlaying: LiveData<Boolean> = Transformations.map(playState) { it == 1 }

    // The same LiveData under the names its observers use
    val songLiveData get() = song
    @get:JvmName("currentTrackLiveData")
    val currentTrack get() = song
    val stateLiveData get() = playState
    val currentPosition get() = position
    val trackLength get() = duration

    fun currentItem(): ExtendedTransferRecord? = song.value
    fun getCurrentTrack() = currentItem()
    fun getCurrent() = currentItem()
    fun currentRecord() = currentItem()
    fun getCurrentSong() = currentItem()
    fun currentSong() = currentItem()
    fun getCurrentAudio() = currentItem()

    /**
     * From a background thread the song is posted, so currentItem can still return the previous
     * song until the main thread runs the post.
     */
    fun setCurrentItem(item: ExtendedTransferRecord?) = song.update(item)
    fun setCurrent(item: ExtendedTransferRecord?) = setCurrentItem(item)
    fun setCurrentTrack(item: ExtendedTransferRecord?) = setCurrentItem(item)

    /**
     * toMutableList copies the list, so later changes to the caller's list do not reach the queue.
     */
    fun setPlaylist(items: List<ExtendedTransferRecord>) = queue.update(items.toMutableList())
    fun setQueue(items: List<ExtendedTransferRecord>) = setPlaylist(items)
    fun updateQueue(items: List<ExtendedTransferRecord>) = setPlaylist(items)

    fun setPlayState(state: Int) = playState.update(state)
    fun isPlaying(): Boolean = playState.value == 1
    fun shouldPlay(): Boolean = isPlaying()
    fun position(): Long = position.value ?: 0L
    fun currentPosition(): Long = position()
    fun setProgressUpdateEnabled(enabled: Boolean) {
        progressUpdateEnabled = enabled
    }

    // Moves to the next song of the queue as the play mode says (1 random, else the following one, wrapping)
    fun nextItem(wrap: Boolean): ExtendedTransferRecord? = step(1, wrap)

    fun previousItem(): ExtendedTransferRecord? = step(-1, true)

    private fun step(delta: Int, wrap: Boolean): ExtendedTransferRecord? {
        val items = queue.value
        // An unset or empty queue gives null and leaves both currentIndex and the song unchanged.
        if (items.isNullOrEmpty()) return null
        // Random mode with two or more songs ignores delta and wrap. An offset of 1 to size-1
        // never lands on the current song: with 5 songs at index 3, a roll of 2 gives (3+1+2)%5 =
        // 1.
        val index = if (PrefsStore.getPlayMode() == 1 && items.size > 1) {
            (currentIndex + 1 + Random.nextInt(items.size - 1)) % items.size
        } else {
            // Without wrap, stepping past either end gives null. Adding size before the modulo
            // makes index 0 of 4 songs step back to 3.
            val next = currentIndex + delta
            if (!wrap && next !in items.indices) return null
            (next + items.size) % items.size
        }
        currentIndex = index
        setCurrentItem(items[index])
        return items[index]
    }

    private fun <T> MutableLiveData<T>.update(v: T) {
        // setValue reaches observers at once; postValue delivers later on the main thread, and if
        // several posts come before then, only the last value is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v)
    }

    // The queue LiveData; value() is the form some callers read it with
    class QueueLiveData : MutableLiveData<MutableList<ExtendedTransferRecord>>() {
        fun value(): MutableList<ExtendedTransferRecord>? = getValue()
    }
}

typealias PlaybackViewModel = PlayerViewModel
