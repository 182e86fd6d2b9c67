/*
 * Collects notification settings in plain fields and turns them into a Notification only in build.
 * The icon, vibration, sound, stream type and audio attributes come from the notification field,
 * and auto-cancel, ongoing and alert-once come from the bits set through setFlag. Later changes do
 * not reach a notification that is already built.
 */
package notify

import android.app.Notification
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

// androidx.core NotificationCompat.Builder as the playback-notification lambda fills it: fields set
// directly, then build() hands them to the real builder.
class NotificationBuilder(private val context: Context, private val channelId: String) {
    val notification = Notification()
    var contentView: RemoteViews? = null
    var bigContentView: RemoteViews? = null
    var headsUpContentView: RemoteViews? = null
    var priority = NotificationCompat.PRIORITY_DEFAULT
    var silent = false
    /**
     * Bit set of Notification.FLAG_* values; only the three that build reads have any effect.
     */
    private var flags = 0

    fun setFlag(mask: Int, value: Boolean) {
        // Sets or clears only the bits in mask. Starting from 0x2, setFlag(0x8, true) gives 0xA,
        // and then setFlag(0x2, false) gives 0x8.
        flags = if (value) flags or mask else flags and mask.inv()
    }

    fun build(): Notification {
        val built = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setCustomContentView(contentView)
            .setCustomBigContentView(bigContentView)
            .setCustomHeadsUpContentView(headsUpContentView)
            .setPriority(priority)
            .setSilent(silent)
            .setAutoCancel(flags and Notification.FLAG_AUTO_CANCEL != 0)
            .setOngoing(flags and Notification.FLAG_ONGOING_EVENT != 0)
            .setOnlyAlertOnce(flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
            .build()
        // These four are copied onto the built object so that they appear in the final
        // Notification. From Android O on, the channel settles sound and vibration.
        built.vibrate = notification.vibrate
        built.sound = notification.sound
        built.audioStreamType = notification.audioStreamType
        built.audioAttributes = notification.audioAttributes
        return built
    }
}
