/*
 * Closes the dialog, then passes the playlist to the dialog's payload, used as a callback.
 */
package app.playmode.ui

import app.functions.UnaryCallback
import app.transfer.TransferRecord

internal suspend fun dismissContinuation(dialog: ContentDialog, playlist: TransferRecord) {
    dialog.dismiss()
    val onCreated = dialog.payload as UnaryCallback
    onCreated.invoke(playlist)
}
