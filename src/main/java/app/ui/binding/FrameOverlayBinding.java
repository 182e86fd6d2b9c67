package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameOverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public FrameOverlayBinding(ConstraintLayout root,
            FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
