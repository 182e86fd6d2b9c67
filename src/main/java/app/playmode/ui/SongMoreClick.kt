/*
 * Dispatches a tap on one of the song sheet's rows to its action by kind, and closes the sheet
 * except where a confirmation is still to come.
 */
package app.playmode.ui

import android.view.View
import app.functions.NullaryCallback
import app.library.sync.insertTrack
import app.rewardconfig.AppSupport
import com.melody.player.offline.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Song "more" sheet rows: kind 0 add to a playlist (ContentDialog's playlist list), 1 delete from this playlist
 * (after OptionDialog's confirm, MoreDialogAction kind 1), 2 share the file, 3 queue the song to play next.
 */
class SongMoreClick(private val dialog: SongMoreDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val song = dialog.song
        when (kind) {
            0 -> {
                ContentDialog(dialog.context, song).show()
                dialog.dismiss()
            }
            // The sheet stays open here; the delete action runs only if the confirmation dialog
            // invokes its callback.
            1 -> OptionDialog(R.string.delete_audio_desc, dialog.context, NullaryCallback { MoreDialogAction(dialog, 1)() }).show()
            2 -> {
                AppSupport.shareFile(dialog.context, song)
                dialog.dismiss()
            }
            else -> {
                // Launched in the application scope on the main thread, so queueing goes on after
                // the sheet is dismissed; any kind above 2 also lands here.
                AppSupport.appScope().launch(Dispatchers.Main) { song.insertTrack() }
                dialog.dismiss()
            }
        }
    }
}
