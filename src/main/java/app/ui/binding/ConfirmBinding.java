/*
 * Groups a confirm dialog's root, its cancel and confirm buttons and its description text, all
 * handed in already found; getRoot returns that FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

// View binding of dlg_confirm_layout (OptionDialog's confirm mode; built by BindingInflater kind 1).
public final class ConfirmBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView descText;
    /**
     * Nothing is looked up here, so the caller must pass views from the same inflated layout.
     */
    public ConfirmBinding(FrameLayout root,
            TextView cancelButton,
            TextView confirmButton,
            TextView descText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.descText = descText;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
