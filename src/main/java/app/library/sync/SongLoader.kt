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
    private val songId: Long,
    private val callback: UnaryCallback
) : suspend (CoroutineScope) -> Unit {
    constructor(db: BlissDb, songId: Long, callback: UnaryCallback, continuation: Any?) : this(db, songId, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }

    suspend fun load(): CoroutineResult {
        var result: TransferRecord? = null
        val dao = db.getEntryDao()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val statement = SqlStatement.prepare(
            1,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        statement.bindLong(1, songId)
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
            if (cursor.moveToFirst()) {
                result = TransferRecord(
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
        if (result != null) {
            val tx = db.getTransaction()
            result.state = tx.countByTimestamp(result.lastAccess)
        }
        val dispatcher = AdSchedulerHolder.dispatcher
        val adConfig = AdDispatcherHolder.dispatcher
        EventLogger.AdLogger.withContext(adConfig, SongCallbackContinuation(callback, result))
        return CoroutineResult.INSTANCE
    }
}
