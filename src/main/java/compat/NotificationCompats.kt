/*
 * Exposes notifications.ChannelRegistrar.register as a static createChannel for Java callers,
 * alongside a type alias.
 */
package compat

import android.app.NotificationChannel
import android.app.NotificationManager

// The notification manager holder and the channel registration under the names PlayerService uses.
typealias NotificationWrapper = notifications.NotificationWrapper

/**
 * This object has the same simple name as notifications.ChannelRegistrar, which is why the call
 * below names that one by package.
 */
object ChannelRegistrar {
    @JvmStatic
    fun createChannel(manager: NotificationManager, channel: NotificationChannel) =
        notifications.ChannelRegistrar.register(manager, channel)
}
