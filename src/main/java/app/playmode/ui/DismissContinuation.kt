package app.playmode.ui

import app.transfer.TransferRecord

internal suspend fun dismissContinuation(dialog: ContentDialog, callback: TransferRecord) {
    dialog.dismiss()
    val cb = dialog.payload as (TransferRecord) -> Unit
    cb.invoke(callback)
}
