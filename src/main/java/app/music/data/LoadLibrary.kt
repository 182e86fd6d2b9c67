/*
 * Wraps SongListLoader as one suspend call that returns when load() returns.
 */
package app.music.data

import app.functions.UnaryCallback
import app.library.sync.SongListLoader
import com.renvavik.bliss.audio.db.BlissDb

/** Loads every playlist and hands the list to [callback] on the main thread (SongListLoader does the work). */
suspend fun loadLibrary(db: BlissDb, callback: UnaryCallback) {
    SongListLoader(db, callback).load()
}
