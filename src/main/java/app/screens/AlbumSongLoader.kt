package app.screens

import android.view.View
import com.melody.player.offline.R
import com.renvavik.bliss.activity.AlbumActivity
import com.renvavik.bliss.audio.db.BlissDb
import config.AdsConfig
import coroutines2.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlbumActivity.loadAlbumSongs() {
    val lazy = BlissDb.dbLazy
    val songs = AdsConfig.database.entryDao.querySongs(Strings.decode(byteArrayOf(), byteArrayOf()))
    // The views are updated on the main thread
    withContext(Dispatchers.Main) {
        adapter?.setData(songs)
        val countText = binding.countText
        val format = getString(R.string.song_count)
        val text = String.format(format, songs.size.toString())
        countText.text = text
        val contentView = binding.contentView
        contentView.visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
        val emptyView = binding.emptyView
        emptyView.visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
    }
}
