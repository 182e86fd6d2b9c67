/*
 * Runs one Home action, chosen by kind, when invoked. Most kinds open a screen; shuffle also
 * changes playback, and kinds 4 and 7 first load a playlist record from the database. Nothing runs
 * once the fragment has no activity.
 */
package app.ui

import android.content.Intent
import app.functions.NullaryCallback
import app.playback.PlaybackController
import app.rewardconfig.PrefsStore
import com.renvavik.bliss.activity.AlbumActivity
import com.renvavik.bliss.activity.PlayerActivity
import com.renvavik.bliss.activity.PlaylistActivity
import com.renvavik.bliss.activity.PlaylistDetailsActivity
import com.renvavik.bliss.activity.ScanInputActivity
import com.renvavik.bliss.activity.SingerActivity
import com.renvavik.bliss.audio.db.BlissDb
import com.renvavik.bliss.fragment.HomeFragment
import app.transfer.TransferRecord
import strings.Strings

// What the Home tiles run (HomeClickListener, behind the ad gate), chosen by kind:
// 1 no-audio dialog confirmed → scan, 2 shuffle play → player, 3 playlists, 4 collection, 5 singers, 6 albums, 7 all songs, 8 scan.
class HomeCommand(val fragment: HomeFragment, val kind: Int) : NullaryCallback {

    override fun invoke(): Any? {
        val activity = fragment.activity ?: return null
        // Kinds 1 and 8, and any unlisted kind, fall to the else branch and open
        // ScanInputActivity.
        when (kind) {
            2 -> {
                // Shuffle: the play mode becomes random and a random song of the queue plays
                PrefsStore.setPlayMode(1)
                // The mode is set before next and play, so both run under the random mode.
                PlaybackController.next()
                PlaybackController.play()
                activity.startActivity(Intent(activity, PlayerActivity::class.java))
            }
            3 -> activity.startActivity(Intent(activity, PlaylistActivity::class.java))
            4, 7 -> {
                // The built-in playlist (favourites or all songs) is loaded by id, then shown
                val id = if (kind == 4) PrefsStore.favoritesId() else PrefsStore.getFirstLaunchTime()
                // Starting the activity is posted to the UI thread with runOnUiThread; a null
                // record opens nothing.
                BlissDb.lazyInstance.value.loadSong(id) { record: Any? ->
                    if (record != null) activity.runOnUiThread {
                        val intent = Intent(activity, PlaylistDetailsActivity::class.java)
                        intent.putExtra(Strings.decode(byteArrayOf(), byteArrayOf()), record as TransferRecord)
                        activity.startActivity(intent)
                    }
                }
            }
            5 -> activity.startActivity(Intent(activity, SingerActivity::class.java))
            6 -> activity.startActivity(Intent(activity, AlbumActivity::class.java))
            else -> activity.startActivity(Intent(activity, ScanInputActivity::class.java))
        }
        // The result is always null.
        return null
    }
}
