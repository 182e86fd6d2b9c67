package controls

import android.content.Intent
import app.playback.PlaybackController
import com.renvavik.bliss.activity.PlayerActivity
import strings.Strings

// The player screen's controls (PlayerActivity.player): play/pause/previous/next through PlaybackController,
// favourite as the same broadcast the player's favourite button sends; content = the open queue list's adapter.
class PlayerControls(private val activity: PlayerActivity) {
    val content: Any? get() = activity.queueList?.adapter

    fun isPlaying(): Boolean = PlaybackController.viewModel.isPlaying()

    fun play() = PlaybackController.play()

    fun pause() = PlaybackController.pause()

    fun playPrevious() {
        PlaybackController.viewModel.previousItem()?.let { PlaybackController.prepareItem(it, true) }
    }

    fun playNext() {
        PlaybackController.viewModel.nextItem(true)?.let { PlaybackController.prepareItem(it, true) }
    }

    fun toggleFavorite() {
        activity.sendBroadcast(Intent(Strings.decode(byteArrayOf(), byteArrayOf())).setPackage(activity.packageName))
    }
}
