/*
 * Pairs a nested AppTitleBarBinding with a TextView under a ConstraintLayout root. The caller
 * supplies all three, and the title bar's own views are reached through appTitleBar's fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppTitleBarBinding appTitleBar;
    public final TextView titleText;
    public ToolbarItemBinding(ConstraintLayout root,
            AppTitleBarBinding appTitleBar,
            TextView titleText) {
        this.root = root;
        this.appTitleBar = appTitleBar;
        this.titleText = titleText;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
