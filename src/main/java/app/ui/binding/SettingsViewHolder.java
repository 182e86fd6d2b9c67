/*
 * Inflates the new-playlist dialog layout and keeps its cancel and confirm buttons and its name
 * field; inflate builds one from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melody.player.offline.R;

// View binding of dlg_create_play_list_layout (ContentDialog's new-playlist kind): input = name_edit.
public final class SettingsViewHolder implements ViewBinding {
    public final FrameLayout root;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final EditText input;
    /**
     * The last parameter is the name_edit field and is stored as input.
     */
    public SettingsViewHolder(FrameLayout root,
            TextView cancelButton,
            TextView confirmButton,
            EditText nameEdit) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.input = nameEdit;
    }
    public static SettingsViewHolder inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller places the root.
        View view = inflater.inflate(R.layout.dlg_create_play_list_layout, null, false);
        // A root that is not a FrameLayout makes the cast throw; a missing id leaves that field
        // null.
        return new SettingsViewHolder((FrameLayout) view, view.findViewById(R.id.cancel_button),
                view.findViewById(R.id.confirm_button), view.findViewById(R.id.name_edit));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
