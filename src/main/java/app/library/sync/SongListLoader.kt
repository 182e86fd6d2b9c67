/*
 * Reads every row returned by a prepared query into TransferRecord objects and stores each
 * record's playlist song count in its state. It then hands the whole list to the callback through
 * ListForwardJob. All reading finishes, and the cursor and statement are released, before counting
 * and forwarding begin.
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

class SongListLoader(
    private val db: BlissDb,
    private val callback: UnaryCallback
) {
    suspend fun load(): CoroutineResult {
        val entries: ArrayList<TransferRecord>
        val dao = db.getEntryDao()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The first argument matches the number of bound parameters: none here, while SongLoader
        // passes 1 and binds one value.
        val statement = SqlStatement.prepare(
            0,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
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
            // Pre-sizing from the row count avoids regrowth; an empty result gives an empty list
            // that is still forwarded.
            entries = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // Constructor order is name, url, content, then the longs key, written-at and
                // expire duration, so content comes before key, unlike the order of the index
                // lookups.
                entries.add(
                    TransferRecord(
                        cursor.getString(colName),
                        cursor.getString(colUrl),
                        cursor.getString(colContent),
                        cursor.getLong(colKey),
                        cursor.getLong(colWrittenAt),
                        cursor.getLong(colExpireDur)
                    )
                )
            }
        } finally {
            // The finally block releases the cursor and statement even if reading a column throws.
            cursor.close()
            statement.release()
        }
        // One count query runs per entry after the cursor is closed, keyed by each entry's
        // lastAccess value.
        for (entry in entries) {
            val tx = db.getTransaction()
            entry.state = tx.countPlaylistSongs(entry.lastAccess)
        }
        val dispatcher = AdSchedulerHolder.dispatcher
        val adConfig = AdDispatcherHolder.dispatcher
        // The list reaches the callback through ListForwardJob, run in the context from
        // AdDispatcherHolder, with null as its last argument.
        EventLogger.AdLogger.withContext(adConfig, ListForwardJob(callback, entries, null))
        return CoroutineResult.INSTANCE
    }
}
