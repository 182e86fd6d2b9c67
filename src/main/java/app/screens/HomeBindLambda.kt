/*
 * Updates the home activity's bottom navigation bar from one value. With index 1 it switches the
 * second icon between pause and play from a state number; with any other index it shows or hides
 * the current-song panel and fills in its image and title.
 */
package app.screens

import android.view.View
import app.functions.UnaryCallback
import app.transfer.ExtendedTransferRecord
import app.ui.binding.BottomNavBinding
import com.bumptech.glide.Glide
import com.melody.player.offline.R
import com.renvavik.bliss.activity.HomeActivity

internal class HomeBindLambda(
    private val activity: HomeActivity,
    private val index: Int
) : UnaryCallback {
    override fun invoke(p1: Any?): Any {
        val binding = activity.createBinding() as BottomNavBinding
        when (index) {
        1 -> {
            val state = p1 as Int?
            binding.secondIconView.setImageResource(when (state) {
                    // Only state 1 selects the pause icon; null or any other number shows the play
                    // icon.
                    1 -> R.mipmap.home_pause_icon
                    else -> R.mipmap.home_play_icon
                })
        }
        else -> {
            val song = p1 as ExtendedTransferRecord?
            if (song == null) {
                binding.contentLayout.visibility = View.GONE
                return Unit
            }
            binding.contentLayout.visibility = View.VISIBLE
            Glide.with(activity).load(song.path)
                .placeholder(R.mipmap.details_single_icon).into(binding.iconView)
            binding.titleText.text = song.author
        }
    }
        return Unit
    }
}
