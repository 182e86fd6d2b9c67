/*
 * Looks up a single playlist row by id and turns it into a TransferRecord whose state holds its
 * song count. It delivers that record, or null when no row matches, to the callback via
 * SongCallbackContinuation in the context from AdDispatcherHolder. It can run as a coroutine block
 * through invoke, which only calls load.
 */
package app.library.sync

import app.functions.UnaryCallback
import app.transfer.TransferRecord
import columns.ViewFinder
import com.renvavik.bliss.audio.db.BlissDb
import concurrency.AdSchedulerHolder
import core.CoroutineResult
import coroutines2.StringDecoder
import persistence.Connection
import persistence.SqlStatement
import dispatch.AdDispatcherHolder
import query.CursorQuery
import kotlinx.coroutines.CoroutineScope

class SongLoader(
    private val db: BlissDb,
    private val playlistId: Long,
    private val callback: UnaryCallback
) : suspend (CoroutineScope) -> Unit {
    constructor(db: BlissDb, playlistId: Long, callback: UnaryCallback, continuation: Any?) : this(db, playlistId, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }

    suspend fun load(): CoroutineResult {
        var playlist: TransferRecord? = null
        val dao = db.getEntryDao()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val statement = SqlStatement.prepare(
            1,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Binds playlistId to parameter index 1, the single parameter declared in prepare.
        statement.bindLong(1, playlistId)
        val connection = dao.database as Connection
        connection.open()
        val cursor = CursorQuery.query(connection, statement)
        try {
            val colName = ViewFinder.getIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val colUrl = ViewFinder.getIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val colKey = ViewFinder.getIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val colContent = ViewFinder.getIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val colWrittenAt = ViewFinder.getIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val colExpireDur = ViewFinder.getIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Only the first row is read: extra matching rows are ignored, and if none match,
            // playlist stays null.
            if (cursor.moveToFirst()) {
                playlist = TransferRecord(
                    cursor.getString(colName),
                    cursor.getString(colUrl),
                    cursor.getString(colContent),
                    cursor.getLong(colKey),
                    cursor.getLong(colWrittenAt),
                    cursor.getLong(colExpireDur)
                )
            }
        } finally {
            cursor.close()
            statement.release()
        }
        // The song count is fetched only for a found playlist, after the cursor has been closed.
        if (playlist != null) {
            val tx = db.getTransaction()
            playlist.state = tx.countPlaylistSongs(playlist.lastAccess)
        }
        val dispatcher = AdSchedulerHolder.dispatcher
        val adConfig = AdDispatcherHolder.dispatcher
        // Delivery happens even when playlist is null, so the callback must accept null.
        EventLogger.AdLogger.withContext(adConfig, SongCallbackContinuation(callback, playlist))
        return CoroutineResult.INSTANCE
    }
}
