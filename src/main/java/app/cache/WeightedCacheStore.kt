/*
 * Wraps one database connection. The insertion adapter writes TimingInfo rows. queryPlaylists and
 * fetchByKey both defer to a HomeCommand made on first use. getByPath runs its own single-row
 * query and builds a TransferRecord from named columns.
 */
package app.cache

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.transfer.TimingInfo
import app.transfer.TransferRecord
import persistence.Connection
import persistence.SqlStatement
import report.CursorQuery

// BlissDb's entry DAO (Room's generated form): its database, the insertion adapter of playlist↔song rows, and the
// playlist lookups (by type through the playlist DAO's given query, by path).
class WeightedCacheStore(@JvmField val db: Connection) {
    @JvmField val database: Connection = db

    @JvmField val insertionAdapter = object : EntityInsertionAdapter<Any>(db) {
        // OR REPLACE overwrites a conflicting row instead of failing or skipping it, unlike
        // TableAdapter's OR IGNORE.
        override fun createQuery() =
            "INSERT OR REPLACE INTO TimingInfo (startMillis, endMillis, elapsedMillis) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            val t = entity as TimingInfo
            statement.bindLong(1, t.startMillis)
            statement.bindLong(2, t.endMillis)
            statement.bindLong(3, t.elapsedMillis)
        }
    }

    private val playlists by lazy { HomeCommand(db) }

    /** The playlists of one type (albums, singers ...). */
    fun queryPlaylists(key: String): List<TransferRecord> = playlists.queryByKey(key)

    fun fetchByKey(key: String): List<TransferRecord> = queryPlaylists(key)

    /** The playlist whose path (url) is [path], if there is one. */
    fun getByPath(path: String?): TransferRecord? {
        // LIMIT 1 comes with no ORDER BY, so when several rows share the url, which one is
        // returned is not fixed.
        val statement = SqlStatement.create(1, "SELECT * FROM TransferRecord WHERE url = ? LIMIT 1")
        // A null path binds NULL, and url = NULL is never true in SQL, so no row matches and the
        // result is null.
        if (path == null) statement.query.bindNull(1) else statement.bindString(1, path)
        db.ensureReady()
        val c = CursorQuery.query(db, statement)
        try {
            if (!c.moveToFirst()) return null
            fun s(n: String) = c.getString(c.getColumnIndexOrThrow(n))
            fun l(n: String) = c.getLong(c.getColumnIndexOrThrow(n))
            return TransferRecord(s("name"), s("description"), s("url"), l("timeoutMillis"), l("createdAt"),
                l("lastAccess"))
        } finally {
            c.close()
            statement.release()
        }
    }
}
