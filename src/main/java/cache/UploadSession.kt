/*
 * Writes and reads song rows of ExtendedTransferRecord through one shared connection. The
 * insertion adapter binds a record's fourteen fields into an insert-or-replace, insertRecord
 * writes through a separate TableAdapter inside a transaction, and getById maps one row back field
 * by field.
 */
package cache

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.transfer.ExtendedTransferRecord
import adapters.TableAdapter
import app.transfer.TransferRecord
import dao.AudioStore
import persistence.Connection
import persistence.SqlStatement
import report.CursorQuery

// The song DAO's implementation that BlissDb_Impl creates (Room's generated AudioStore_Impl).
class UploadSession(database: Connection, private val kind: Int) : AudioStore(database) {
    override val insertionAdapter = object : EntityInsertionAdapter<Any>(database) {
        // nullif turns a rating of 0 into NULL, so unrated songs store no rating. The fourteen
        // placeholders follow the column order above.
        override fun createQuery() = "INSERT OR REPLACE INTO ExtendedTransferRecord (title, author, path, size, " +
            "modifiedAt, mimeType, duration, thumbnailUrl, bitrate, width, codec, language, playCount, rating) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?,0))"

        // The list must keep the column order, since its index plus one is the bind position.
        // Every field must be a Long or a non-null String, otherwise the cast fails.
        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            val s = entity as ExtendedTransferRecord
            listOf(s.title, s.author, s.path, s.size, s.modifiedAt, s.mimeType, s.duration, s.thumbnailUrl, s.bitrate,
                s.width, s.codec, s.language, s.playCount, s.rating).forEachIndexed { i, v ->
                if (v is Long) statement.bindLong(i + 1, v) else statement.bindString(i + 1, v as String)
            }
        }
    }

    private val playlistAdapter = TableAdapter(this, database, 8)

    override fun insertRecord(record: TransferRecord): Long {
        // Room refuses a blocking transaction while a suspending one is open on this thread.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = playlistAdapter.insert(record)
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction runs without that mark and the write is rolled back.
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    override fun getById(id: Long): ExtendedTransferRecord? {
        // The lookup matches the rating column, not a row id. getById(5) finds a row rated 5, and
        // getById(0) never matches, because a stored rating of 0 became NULL.
        val statement = SqlStatement.create(1, "SELECT * FROM ExtendedTransferRecord WHERE rating = ?")
        statement.bindLong(1, id)
        database.assertNotSuspendingTransaction()
        val c = CursorQuery.query(database, statement)
        try {
            // An empty result gives null. When several rows match, only the first is read.
            if (!c.moveToFirst()) return null
            // These helpers look columns up by name and throw if a column is missing.
            fun s(n: String) = c.getString(c.getColumnIndexOrThrow(n))
            fun l(n: String) = c.getLong(c.getColumnIndexOrThrow(n))
            return ExtendedTransferRecord(s("title"), s("author"), s("path"), l("size"), l("modifiedAt"),
                s("mimeType"), l("duration"), s("thumbnailUrl"), l("bitrate"), l("width"), s("codec"),
                s("language"), l("playCount"), l("rating"))
        } finally {
            // The cursor and the statement are released even when reading a row throws.
            c.close()
            statement.release()
        }
    }
}
