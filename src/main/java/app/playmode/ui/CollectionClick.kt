/*
 * Adds the sheet's song to the favourites playlist or removes it, using the playlist id from
 * PrefsStore, then closes the sheet.
 */
package app.playmode.ui

import android.view.View
import app.rewardconfig.PrefsStore
import com.renvavik.bliss.audio.db.BlissDb

/** Song "more" sheet favourite row: takes the song out of the favourites playlist when [collected], else adds it. */
class CollectionClick(private val dialog: SongMoreDialog, private val collected: Boolean) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Opens the database the first time the lazy instance is accessed.
        val db = BlissDb.lazyInstance.value
        if (collected) db.updatePlaybackState(PrefsStore.favoritesId(), dialog.song)
        else db.syncTrack(PrefsStore.favoritesId(), dialog.song)
        dialog.dismiss()
    }
}
