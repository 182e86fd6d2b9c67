/*
 * Runs as a suspend block that fills the singer screen from the given song list. It sets the
 * adapter's items, writes the song count into the count text, and toggles the content layout and
 * the placeholder image so that exactly one of them is visible.
 */
package app.screens

import android.view.View
import app.transfer.TransferRecord
import app.ui.binding.PlaylistDetailsBinding
import com.melody.player.offline.R
import com.renvavik.bliss.activity.SingerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the adapter, the song count and whether the content or the placeholder shows.
 */
internal class SingerSongCountUpdater(
    private val activity: SingerActivity,
    private val songs: List<TransferRecord>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.singerAdapter?.setItems(songs)
        val binding = activity.createBinding() as PlaylistDetailsBinding

        binding.countText.text =
            String.format(activity.getString(R.string.song_count), songs.size.toString())

        // Content shows only when there is at least one song; an empty list shows the placeholder
        // instead.
        binding.contentLayout.visibility =
            if (songs.isNotEmpty()) View.VISIBLE else View.GONE

        binding.noContentImage.visibility =
            if (songs.isEmpty()) View.VISIBLE else View.GONE
    }
}
