/*
 * Inflates a layout whose ConstraintLayout root contains one FrameLayout, and exposes that frame,
 * found through RequiredViews.find. The constructor only stores both references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.melody.player.offline.R;
import static app.ui.binding.RequiredViews.find;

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
    /** Inflates view_native_ad_layout (native_ad_layout holds the ad view). */
    public static FrameOverlayBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.view_native_ad_layout, null, false);
        // The root must be a ConstraintLayout and the view under native_ad_layout a FrameLayout.
        // The tree stays detached until the caller adds getRoot to a parent.
        return new FrameOverlayBinding((ConstraintLayout) root, find(root, R.id.native_ad_layout));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
