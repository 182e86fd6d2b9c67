package dao

import app.transfer.ExtendedTransferRecord
import app.transfer.TransferRecord
import g9Bc8bbCC.DbDGgG8_2
import persistence.Connection

// BlissDb's song DAO: the song insertion adapter, song by id, and the insert of a new playlist (impl cache.UploadSession).
abstract class AudioStore(@JvmField val database: Connection) {
    @JvmField val db: Connection = database
    abstract val insertionAdapter: DbDGgG8_2

    abstract fun insertRecord(record: TransferRecord): Long

    abstract fun getById(id: Long): ExtendedTransferRecord?
}
