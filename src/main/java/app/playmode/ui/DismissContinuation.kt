package app.playmode.ui

import app.functions.UnaryCallback
import app.transfer.TransferRecord

internal suspend fun dismissContinuation(dialog: ContentDialog, callback: TransferRecord) {
    dialog.dismiss()
    val cb = dialog.payload as UnaryCallback
    cb.invoke(callback)
}
