/*
 * Inflates the feedback layout and keeps its input field, confirm button and title for the
 * text-input dialog; inflate is the way one is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melody.player.offline.R;

// View binding of dlg_feedback_layout for PlayModeDialog's text-input kind: input = edit_text,
// confirmButton = submit_button, title = title_text.
public final class DialogViewHolder implements ViewBinding {
    public final FrameLayout root;
    public final EditText input;
    public final TextView confirmButton;
    public final TextView title;
    public DialogViewHolder(FrameLayout root,
            EditText input,
            TextView confirmButton,
            TextView title) {
        this.root = root;
        this.input = input;
        this.confirmButton = confirmButton;
        this.title = title;
    }
    public static DialogViewHolder inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller decides where the root goes.
        View view = inflater.inflate(R.layout.dlg_feedback_layout, null, false);
        // The root must be a FrameLayout or the cast throws; children come from findViewById, so a
        // missing id leaves that field null.
        return new DialogViewHolder((FrameLayout) view, view.findViewById(R.id.edit_text),
                view.findViewById(R.id.submit_button), view.findViewById(R.id.title_text));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
