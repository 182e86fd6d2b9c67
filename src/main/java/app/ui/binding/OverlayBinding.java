/*
 * Keeps eight references under a ConstraintLayout root: six untyped views named first to sixth,
 * plus one ImageView between the fourth and fifth. The constructor stores whatever it is given,
 * and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final ImageView imageView;
    public final View fifthView;
    public final View sixthView;
    /**
     * Seven parameters are typed View, so the compiler cannot catch two of them passed in the
     * wrong order.
     */
    public OverlayBinding(ConstraintLayout root,
            View firstView,
            View secondView,
            View thirdView,
            View fourthView,
            ImageView imageView,
            View fifthView,
            View sixthView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.imageView = imageView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
