/*
 * Handles both buttons of a confirm dialog with one class, picking the action by kind.
 */
package app.playmode.ui

import android.view.View
import app.functions.NullaryCallback

/** OptionDialog confirm-mode buttons: kind 0 cancel (dismiss), kind 1 confirm (run the dialog's callback, dismiss). */
class ConfirmClickListener(private val dialog: OptionDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Runs the callback before dismissing; every kind other than 1 only dismisses.
        if (kind == 1) (dialog.items as NullaryCallback).invoke()
        dialog.dismiss()
    }
}
