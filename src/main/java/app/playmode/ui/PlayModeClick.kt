/*
 * Cycles the stored play mode and refreshes the sheet's icon, or closes the sheet.
 */
package app.playmode.ui

import android.view.View
import app.rewardconfig.PrefsStore

/** Play-mode sheet: kind 0 steps to the next play mode (list loop, shuffle, single) and shows it; kind 1 closes. */
class PlayModeClick(private val dialog: PlayModeDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            // Wraps modulo 3, so mode 2 steps back to 0.
            PrefsStore.setPlayMode((PrefsStore.getPlayMode() + 1) % 3)
            dialog.updatePlayModeIcon()
        } else {
            dialog.dismiss()
        }
    }
}
