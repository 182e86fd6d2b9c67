/*
 * Subclasses supply the insertion adapter, the insert and the lookup by id. database and db are
 * two fields holding the same Connection passed to the constructor.
 */
package dao

import androidx.room.EntityInsertionAdapter
import app.transfer.ExtendedTransferRecord
import app.transfer.TransferRecord
import persistence.Connection

// BlissDb's song DAO: the song insertion adapter, song by id, and the insert of a new playlist (impl cache.UploadSession).
abstract class AudioStore(@JvmField val database: Connection) {
    @JvmField val db: Connection = database
    abstract val insertionAdapter: EntityInsertionAdapter<Any>

    abstract fun insertRecord(record: TransferRecord): Long

    abstract fun getById(id: Long): ExtendedTransferRecord?
}
