/*
 * A one-argument callback that swaps a player-screen icon: kind 0 sets the play/pause image from a
 * playback state, and any other kind sets the like image from a boolean.
 */
package app.screens

import app.functions.UnaryCallback
import app.ui.binding.PlayerScreenBinding
import com.melody.player.offline.R
import kotlin.jvm.internal.Lambda

class PlayerIconSetter(
    val binding: PlayerScreenBinding,
    val kind: Int,
) : Lambda<Any>(1), UnaryCallback {
    /**
     * For kind 0 the argument is read as a nullable Int, and only 1 shows the pause icon, so null
     * or 2 show the play icon. Other kinds cast to a non-null Boolean, which throws on null.
     */
    override fun invoke(p0: Any?): Any = when (this.kind) {
        0 -> this.binding.playImage.setImageResource(
            if (((p0 as Int?) == 1)) R.mipmap.player_pasue_icon else R.mipmap.player_play_icon,
        )
        else -> this.binding.likeImage.setImageResource(
            if ((p0 as Boolean)) {
                R.mipmap.player_collection_selected_icon
            } else {
                R.mipmap.player_collection_normal_icon
            },
        )
    }
}
