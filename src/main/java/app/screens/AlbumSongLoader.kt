/*
 * Loads the album's songs through the database DAO in the calling coroutine, then switches to the
 * main thread to give the list to the adapter and update the count label and the content and empty
 * views.
 */
package app.screens

import android.view.View
import com.melody.player.offline.R
import com.renvavik.bliss.activity.AlbumActivity
import app.ui.binding.PlaylistDetailsBinding
import config.AdsConfig
import coroutines2.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine. The query finishes before the switch to Main, so only the view
 * work is moved.
 */
suspend fun AlbumActivity.loadAlbumSongs() {
    val songs = AdsConfig.database.entryDao.queryPlaylists(Strings.decode(byteArrayOf(), byteArrayOf()))
    // The views are updated on the main thread
    withContext(Dispatchers.Main) {
        albumAdapter?.setItems(songs)
        val binding = createBinding() as PlaylistDetailsBinding
        val countText = binding.countText
        val format = getString(R.string.song_count)
        // The size is passed as text into the song_count format, so a list of 3 songs puts "3"
        // into the label.
        val text = String.format(format, songs.size.toString())
        countText.text = text
        val contentView = binding.contentLayout
        // Exactly one of the two views is shown. With 0 songs only the empty image is visible, and
        // with 3 songs only the content layout is.
        contentView.visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
        val emptyView = binding.noContentImage
        emptyView.visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
    }
}
