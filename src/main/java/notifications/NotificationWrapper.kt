/*
 * Gives the notify step the system NotificationManager, a MessageHandler slot shared by all
 * instances through the companion, and a helper that registers a channel. messageHandler starts
 * null, and lock is the one object to synchronize on around it.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

// androidx.core NotificationManagerCompat's parts the notify lambda (MultiCallback kind 11) uses:
// the system manager, and the side-channel handler shared under one lock.
class NotificationWrapper(context: Context) {
    /**
     * Fetched once per wrapper from the context passed to the constructor.
     */
    val manager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var messageHandler: MessageHandler? = null
    }
}

// Registers a notification channel with the system manager.
object ChannelRegistrar {
    /**
     * Callable only on Android O and later. Registering an id that already exists updates that
     * channel rather than adding a second one.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun register(manager: NotificationManager, channel: NotificationChannel) = manager.createNotificationChannel(channel)
}
