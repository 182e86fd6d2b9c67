/*
 * Starts playback of the playlist's songs from position 0 and opens the player screen. Index 0
 * first sets play mode 1, while other indexes keep the stored mode.
 */
package app.screens

import android.content.Intent
import app.functions.NullaryCallback
import app.playback.PlaybackController
import app.rewardconfig.PrefsStore
import app.transfer.ExtendedTransferRecord
import app.transfer.TransferRecord
import com.renvavik.bliss.activity.PlayerActivity
import com.renvavik.bliss.activity.PlaylistDetailsActivity

internal class PlaylistPlayLambda(
    private val index: Int,
    private val activity: PlaylistDetailsActivity,
    private val playlist: TransferRecord
) : NullaryCallback {
    override fun invoke(): Any {
        when (index) {
        // Both branches call the same method, which branches on index again.
        0 -> playSongs()
        else -> playSongs()
        }
        return Unit
    }
    private fun playSongs() {
        when (index) {
        0 -> {
            PrefsStore.setPlayMode(1)
            // The activity's adapter must already be set, or this line throws. The cast to a list
            // of ExtendedTransferRecord is unchecked, so a wrong element type fails only when that
            // element is used.
            PlaybackController.startPlayback(
                playlist.lastAccess,
                0,
                this.activity.adapter!!.items as List<ExtendedTransferRecord>
            )
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
        }
        else -> {
            PlaybackController.startPlayback(
                playlist.lastAccess,
                0,
                this.activity.adapter!!.items as List<ExtendedTransferRecord>
            )
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
        }
    }
    }
}
