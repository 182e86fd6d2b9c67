/*
 * Forwards the player screen's button actions to the shared PlaybackController and its view model,
 * holding the activity only to reach its queue list. Previous and next ask the view model for an
 * item and hand it to prepareItem. toggleFavorite writes to the database first and then replaces
 * the view model's favourite ids.
 */
package controls

import app.playback.PlaybackController
import app.rewardconfig.PrefsStore
import com.renvavik.bliss.audio.db.BlissDb
import com.renvavik.bliss.activity.PlayerActivity

// The player screen's controls (PlayerActivity.player): play/pause/previous/next through PlaybackController,
// the favourite toggle; content = the open queue list's adapter.
class PlayerControls(private val activity: PlayerActivity) {
    val content: Any? get() = activity.queueList?.adapter

    fun isPlaying(): Boolean = PlaybackController.viewModel.isPlaying()

    fun play() = PlaybackController.play()

    fun pause() = PlaybackController.pause()

    fun playPrevious() {
        // A null item from the view model ends the call with playback unchanged; playNext behaves
        // the same way.
        PlaybackController.viewModel.previousItem()?.let { PlaybackController.prepareItem(it, true) }
    }

    fun playNext() {
        PlaybackController.viewModel.nextItem(true)?.let { PlaybackController.prepareItem(it, true) }
    }

    // Adds the playing song to the favourites playlist or takes it out (as the "more" sheet's CollectionClick does),
    // and shows it through the view model's favourite ids, which the player screen observes
    fun toggleFavorite() {
        val viewModel = PlaybackController.viewModel
        val song = viewModel.currentItem() ?: return
        // A null value counts as no favourites, so toggling with nothing stored adds the song.
        val favorites = viewModel.favoriteTrackIds.value.orEmpty()
        val db = BlissDb.lazyInstance.value
        if (song.id in favorites) {
            db.updatePlaybackState(PrefsStore.favoritesId(), song)
            // A new collection without the id replaces the old value instead of changing it in
            // place; the add branch builds a new one the same way.
            viewModel.favoriteTrackIds.value = favorites - song.id
        } else {
            db.syncTrack(PrefsStore.favoritesId(), song)
            viewModel.favoriteTrackIds.value = favorites + song.id
        }
    }
}
