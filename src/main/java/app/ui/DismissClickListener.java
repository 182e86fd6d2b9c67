/*
 * One click listener whose kind picks the action on target. Kind 12 dismisses a ContentDialog, 13
 * confirms a PlayModeDialog's text input, 14 replaces an OptionDialog with a new PlayModeDialog,
 * and every other kind finishes an Activity. target must be of the type its kind casts to, or the
 * click throws.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.playmode.ui.ContentDialog;
import app.playmode.ui.OptionDialog;
import app.playmode.ui.PlayModeDialog;
import app.ui.binding.DialogViewHolder;
import com.melody.player.offline.R;
import kotlin.Unit;

// The merged click listener (target, kind): 7, 10, 11 a screen's back button (finish); 12 the new-playlist dialog's
// close (dismiss); 13 the text-input dialog's confirm; 14 the rate dialog's "want feedback" row (opens the input dialog).
public final class DismissClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DismissClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 12:
                ((ContentDialog) target).dismiss();
                return;
            case 13: {
                PlayModeDialog dialog = (PlayModeDialog) target;
                String text = ((DialogViewHolder) dialog.getViewBinding().getValue()).input.getText().toString().trim();
                // Blank or whitespace-only input keeps the dialog open and does not call the
                // listener.
                if (text.length() != 0) {
                    dialog.getListener().invoke();
                    dialog.dismiss();
                }
                return;
            }
            case 14: {
                OptionDialog dialog = (OptionDialog) target;
                // The option dialog is closed first; the new dialog's callback then shows the
                // feedback toast using the old dialog's context.
                dialog.dismiss();
                new PlayModeDialog(PlayModeDialog.DEFAULT_KIND, dialog.getContext(), () -> {
                    Toast.makeText(dialog.getContext(), R.string.feedback_tip, Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }).show();
                return;
            }
            default:
                ((Activity) target).finish();
        }
    }
}
