/*
 * Exposes the channel lookup as a static method for Java callers; the result may be null.
 */
package channels

import android.app.NotificationChannel

// The playback notification channel: the one notification.HomeCommand.channel().
object ChannelProvider {
    @JvmStatic
    fun getChannel(): NotificationChannel? = notification.HomeCommand.channel()
}
