/*
 * One click listener type serves many buttons of PlayerActivity, choosing its action by the id
 * given at construction. The actions go back, share the current song, or cycle the stored play
 * mode and refresh its view. Others send a broadcast or open a dialog. The song actions read the
 * current song from PlaybackController at click time, not when the listener is built. The
 * play-mode dialog is also stored in the activity's activeDialog field.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import app.playback.PlaybackController;
import app.playmode.ui.BaseDialog;
import app.playmode.ui.ContentDialog;
import app.playmode.ui.PlayModeDialog;
import app.playmode.ui.SongMoreDialog;
import app.rewardconfig.AppSupport;
import app.rewardconfig.PrefsStore;
import app.transfer.ExtendedTransferRecord;
import com.renvavik.bliss.activity.PlayerActivity;
import coroutines2.Strings;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 8 have their own cases; any other value, negative included, falls to the default
     * content dialog.
     */
    public final int actionId;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity playerActivity, int i) {
        this.actionId = i;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                activity.handleBack();
                return;
            case 1:
                // The current song is passed on even when it is null; the dialog cases below check
                // for null instead.
                AppSupport.shareSong(activity, PlaybackController.getInstance().getCurrentSong());
                return;
            case 2:
                // cycles through the three play modes
                PrefsStore.setPlayMode((PrefsStore.getPlayMode() + 1) % 3);
                // Worked example: a stored mode of 2 becomes (2 + 1) % 3 = 0. The view is
                // refreshed after the write so it reads the new mode.
                activity.updatePlayModeView();
                return;
            case 3:
                // Cases 3, 4, 5 and 7 differ only in the broadcast action string they decode.
                activity.sendBroadcast(new Intent(Strings.decode(new byte[]{},
                        new byte[]{})));
                return;
            case 4:
                activity.sendBroadcast(new Intent(Strings.decode(new byte[]{}, new byte[]{})));
                return;
            case 5:
                activity.sendBroadcast(new Intent(Strings.decode(new byte[]{},
                        new byte[]{})));
                return;
            case 6:
                {
                    (activity.activeDialog = new PlayModeDialog(1, activity, new PlayerDialogCallback(activity, 2)))
                            .setOnDismissListener(new PlayerDismissListener(activity, 0));
                    // The dialog is read back from the activity field and null-checked before
                    // show().
                    BaseDialog dialog = activity.activeDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    return;
                }
            case 7:
                activity.sendBroadcast(new Intent(Strings.decode(new byte[]{},
                        new byte[]{})));
                return;
            case 8:
                {
                    ExtendedTransferRecord song = PlaybackController.getInstance().getCurrentSong();
                    // With no current song the click does nothing.
                    if (song != null) {
                        new SongMoreDialog(activity, song).show();
                    }
                    return;
                }
            default:
                {
                    ExtendedTransferRecord song = PlaybackController.getInstance().getCurrentSong();
                    if (song != null) {
                        new ContentDialog(activity, song).show();
                    }
                    return;
                }
        }
    }
}
