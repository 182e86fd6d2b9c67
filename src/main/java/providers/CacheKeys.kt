/*
 * Factory functions for PlaybackController's lazies. Each call makes a new instance, so only the
 * lazies keep one.
 */
package providers

import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.ExoPlayer
import com.renvavik.bliss.BlissApp
import viewmodel.PlayerViewModel

// The initializers of PlaybackController's lazies: the app's ExoPlayer (main looper, audio focus) and its view model.
object CacheKeys {
    /**
     * The main looper means the player is used from the main thread. true lets the player manage
     * audio focus, and noisy handling pauses playback when headphones are unplugged.
     */
    @JvmField
    val playerFactory: () -> ExoPlayer = {
        ExoPlayer.Builder(BlissApp.instance)
            .setLooper(Looper.getMainLooper())
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .setHandleAudioBecomingNoisy(true)
            .build()
    }

    @JvmField
    val viewModelFactory: () -> PlayerViewModel = { PlayerViewModel() }
}
