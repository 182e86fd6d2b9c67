/*
 * Builds the playback notification off the calling thread. execute makes the collapsed and
 * expanded RemoteViews from the package name, then leaves cover loading, view filling and the
 * Notification build to a coroutine on the IO dispatcher. The callback is therefore reached later
 * from that coroutine, not from execute itself, and only if the loader finishes without throwing.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.widget.RemoteViews
import app.functions.UnaryCallback
import app.rewardconfig.AppSupport
import app.transfer.ExtendedTransferRecord
import com.melody.player.offline.R
import com.renvavik.bliss.BlissApp
import coroutines2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifications.PlaylistActionLambda

// The playback notification: its channel, and the build of a notification for a song (cover loaded off the main
// thread by AlbumArtLoader, views filled by NotificationViews, the Notification built by PlaylistActionLambda mode 2)
// that is handed to the callback (the service's startForeground or notify).
object HomeCommand {
    @JvmStatic
    fun channel(): NotificationChannel? {
        // Notification channels exist only from Android O, so older releases get null and have no
        // channel to register.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        val context = BlissApp.appContext()
        // Low importance means the notification makes no sound and does not pop up, which suits a
        // player that is always shown.
        return NotificationChannel(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
    }

    @JvmStatic
    fun execute(song: ExtendedTransferRecord, position: Long, playing: Boolean, callback: UnaryCallback) {
        val packageName = BlissApp.appContext().packageName
        // Both layouts are made here but filled later by the loader. The collapsed one is the
        // normal view and the expanded one is the big view.
        val collapsed = RemoteViews(packageName, R.layout.view_notification_layout)
        val expanded = RemoteViews(packageName, R.layout.view_notification_big_layout)
        // Cover decoding and the database check run on the IO dispatcher, keeping the calling
        // thread free.
        AppSupport.getScope().launch(Dispatchers.IO) {
            // the loader's favourite check (BlissDb.hasEntry) runs a hidden query and throws: no notification then
            try {
                AlbumArtLoader(song, collapsed, position, playing, expanded, PlaylistActionLambda(callback, 2)).load()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
