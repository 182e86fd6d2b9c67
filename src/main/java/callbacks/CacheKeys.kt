/*
 * One shared action for an emptied queue; it pauses and clears the player before it touches the
 * service.
 */
package callbacks

import android.content.Intent
import app.playback.PlaybackController
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.audio.service.PlayerService

// What happens when the last song leaves the queue: the player stops and empties, and the service leaves the foreground.
object CacheKeys {
    @JvmField
    val onEmpty: () -> Unit = {
        PlaybackController.pause()
        PlaybackController.player.clearMediaItems()
        if (PlayerService.running) {
            // The intent is sent only while the service is running; otherwise clearing the player
            // is all that happens.
            BlissApp.instance.startService(Intent(BlissApp.instance, PlayerService::class.java))
        }
    }
}
