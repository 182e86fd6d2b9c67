/*
 * Dismiss listener whose branch code picks what happens when a dialog closes. Branch 0 clears the
 * PlayerActivity's activeDialog reference, so the activity no longer points at the closed dialog.
 * Every other branch does nothing.
 */
package app.screens;

import android.content.DialogInterface;
import coroutines2.Strings;
import events.EventLogger;

import com.renvavik.bliss.activity.PlayerActivity;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final int branch;
    public final Object target;

    /**
     * The target comes first and the branch code second, the reverse of the field order.
     */
    public PlayerDismissListener(Object target, int i) {
        this.branch = i;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object target = this.target;
        switch (this.branch) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) target;
                EventLogger.AdLogger.checkNotNull(playerActivity, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clearing the reference is the whole effect; nothing else is done to the dialog
                // or the activity.
                playerActivity.activeDialog = null;
                return;
            default:
                return;
        }
    }
}
