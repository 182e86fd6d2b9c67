/*
 * Static one-call wrappers around AudioAttributes.Builder: call newBuilder, then setContentType
 * and setUsage in either order, then build. Each setter returns the same builder it was given.
 */
package notify

import android.media.AudioAttributes

// android.media.AudioAttributes.Builder calls, as the notification lambda makes them.
object AudioAttrs {
    @JvmStatic fun newBuilder(): AudioAttributes.Builder = AudioAttributes.Builder()
    @JvmStatic fun setContentType(builder: AudioAttributes.Builder, type: Int): AudioAttributes.Builder = builder.setContentType(type)
    @JvmStatic fun setUsage(builder: AudioAttributes.Builder, usage: Int): AudioAttributes.Builder = builder.setUsage(usage)
    @JvmStatic fun build(builder: AudioAttributes.Builder): AudioAttributes = builder.build()
}
