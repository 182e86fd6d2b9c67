/*
 * Posts notifications from a dedicated background thread. A MediaMessage carries what to post, and
 * each one sent as a message's obj to a MessageHandler's handler is passed on to the system
 * NotificationManager on that thread.
 */
package notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

// NotificationManagerCompat.NotifyTask: a notification to hand on through the side channel.
class MediaMessage(val packageName: String, val notification: Notification, val id: Int = 3924, val tag: String? = null)

// NotificationManagerCompat.SideChannelManager: posts side-channel notifications from its own thread.
class MessageHandler(val context: Context) : Handler.Callback {
    /**
     * Started at construction so that its looper exists when handler is made on the next line; the
     * field order matters.
     */
    private val thread = HandlerThread("NotificationManagerCompat").apply { start() }
    val handler = Handler(thread.looper, this)

    override fun handleMessage(msg: Message): Boolean {
        // Messages whose obj is not a MediaMessage are left unhandled by returning false.
        val task = msg.obj as? MediaMessage ?: return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Tag and id together identify the notification, so a later task with the same pair
        // replaces it. By default the id is 3924 and the tag is null.
        manager.notify(task.tag, task.id, task.notification)
        return true
    }
}
