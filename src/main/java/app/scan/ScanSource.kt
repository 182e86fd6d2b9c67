/*
 * Starts playback of a playlist's tracks from a fixed position once the database has loaded them.
 */
package app.scan

import app.functions.UnaryCallback
import app.playback.PlaybackController
import app.transfer.ExtendedTransferRecord
import com.renvavik.bliss.audio.db.BlissDb

// Where the player starts in a list loaded after a scan ("play now" on the scan result screen).
enum class ScanSource(val index: Int) {
    DEFAULT(0)
}

// Loads the songs of the playlist [playlistId] into the player and plays them from [source]'s index.
fun BlissDb.loadQueue(playlistId: Long, source: ScanSource) {
    // Playback starts only when the loader calls back. The list is cast unchecked, so a wrong
    // element type fails later rather than here. With DEFAULT the first song plays.
    loadPlaylistTracks(playlistId, UnaryCallback { songs ->
        @Suppress("UNCHECKED_CAST")
        PlaybackController.startPlayback(playlistId, source.index, songs as List<ExtendedTransferRecord>)
    })
}
