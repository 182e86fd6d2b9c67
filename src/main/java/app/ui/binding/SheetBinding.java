/*
 * Keeps five child references under a ConstraintLayout root: four untyped views and one TextView
 * between the third and fourth. The constructor only stores them, so the caller must find each
 * view and pass them in order. Four share the type View, so misordering them still compiles.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final TextView textView;
    public final View fourthView;
    public SheetBinding(ConstraintLayout root,
            View firstView,
            View secondView,
            View thirdView,
            TextView textView,
            View fourthView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.textView = textView;
        this.fourthView = fourthView;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
