package notifications

import app.transfer.TransferRecord

// A playlist record's id, as the playlist lambdas read it (TransferRecord keeps it in lastAccess).
val TransferRecord.id: Long get() = lastAccess
