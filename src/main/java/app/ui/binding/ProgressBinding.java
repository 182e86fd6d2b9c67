/*
 * Holds a ProgressBar and a divider view under a ConstraintLayout root. The constructor stores the
 * three references passed in without any lookup, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final View divider;
    public ProgressBinding(ConstraintLayout root,
            ProgressBar progressBar,
            View divider) {
        this.root = root;
        this.progressBar = progressBar;
        this.divider = divider;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
