/*
 * Pushes player data into the screen binding, with the constructor's mode deciding how each value
 * passed to invoke is treated. ROUTE_DATA expects a track record or null. Every other mode expects
 * a Long and passes it to updateTime. There, CURRENT shows the position and the progress arc, and
 * any other mode stores and shows the duration.
 */
package app.screens

import app.music.library.AudioAdapter
import app.rewardconfig.AppSupport
import app.transfer.ExtendedTransferRecord
import app.ui.binding.PlayerScreenBinding
import com.bumptech.glide.Glide
import com.renvavik.bliss.activity.PlayerActivity

/**
 * Three modes in one class:
 *   ROUTE_DATA: the track's data (title, caption, cover)
 *   CURRENT:    the current position and the progress arc
 *   the others: the track's duration
 */
internal class PlayerTimeUpdater(
    private val activity: PlayerActivity,
    private val binding: PlayerScreenBinding,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Without an explicit mode the updater handles the current position.
     */
    constructor(binding: PlayerScreenBinding, activity: PlayerActivity) :
        this(activity, binding, CURRENT)

    fun updateTime(value: Long) {
        when (mode) {
            CURRENT -> {
                binding.artistText.text = AppSupport.formatTime(value)
                val total = activity.duration
                // Progress is in thousandths of the stored duration, for example 30000 of 120000
                // gives 250. A zero duration gives 0, which avoids division by zero.
                binding.arcProgress.progress =
                    if (total == 0L) 0
                    else ((value.toFloat() / total) * 1000).toInt()
            }
            else -> {
                // The duration is saved in the activity so that later CURRENT updates can compute
                // the arc from it.
                activity.duration = value
                binding.durationText.text = AppSupport.formatTime(value)
            }
        }
    }

    override fun invoke(channelData: Any?) {
        when (mode) {
            ROUTE_DATA -> {
                val track = channelData as ExtendedTransferRecord?
                if (track == null) {
                    // A null track closes the player screen.
                    activity.finish()
                } else {
                    binding.titleText.text = track.title
                    binding.timeText.text = track.author
                    (activity.queueList?.adapter as AudioAdapter?)?.notifyDataSetChanged()

                    Glide.with(activity)
                        .load(track.path)
                        .listener(ImageLoadCallback(binding))
                        .into(binding.playerImage)
                }
            }
            else -> updateTime(channelData as Long)
        }
    }

    companion object {
        const val ROUTE_DATA = 0
        const val CURRENT = 1
    }
}
