/*
 * Starts playback of a song list at a chosen position, then opens the player screen and returns
 * the shared CoroutineResult marker.
 */
package app.screens

import android.content.Intent
import app.functions.NullaryCallback
import app.playback.PlaybackController
import app.transfer.ExtendedTransferRecord
import app.transfer.TransferRecord
import com.renvavik.bliss.activity.PlayerActivity
import com.renvavik.bliss.activity.PlaylistDetailsActivity
import coroutines2.CoroutineResult
import coroutines2.Strings
import kotlin.jvm.internal.Lambda

class PlaylistPlayAction(val playlist: TransferRecord, val position: Int, val songs: List<*>, val activity: PlaylistDetailsActivity) : Lambda<Any>(0), NullaryCallback {

    // starts playback of the list at the given position and opens the player screen
    override fun invoke(): Any {

        // The playlist's lastAccess value is what gets passed to the controller as the playlist
        // id.
        val playlistId = playlist.lastAccess
        PlaybackController.startPlayback(playlistId, position, songs as List<ExtendedTransferRecord>)
        // Playback is started before the activity launch, so the controller already has the list
        // when PlayerActivity is started.
        val context = activity
        val intent = Intent(context, PlayerActivity::class.java)
        val extraKey =
            Strings.StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A boolean extra of false is attached under the decoded key.
        intent.putExtra(extraKey, false)
        context.startActivity(intent)
        return CoroutineResult.INSTANCE
    }
}
