/*
 * Stores references for a list screen under a ConstraintLayout root: a back image, a NativeAdView,
 * a RecyclerView, a divider and an image kept as emptyImage. The caller finds the views and passes
 * them to the constructor, which keeps them in final fields. Unlike AdListBinding, it holds a bare
 * back image rather than an AppTitleBarBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvavik.bliss.view.NativeAdView;

public final class NativeAdListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backImage;
    public final NativeAdView nativeAdView;
    public final RecyclerView recyclerView;
    public final View divider;
    public final ImageView emptyImage;
    public NativeAdListBinding(ConstraintLayout root,
            ImageView backImage,
            NativeAdView nativeAdView,
            RecyclerView recyclerView,
            View divider,
            ImageView emptyImage) {
        this.root = root;
        this.backImage = backImage;
        this.nativeAdView = nativeAdView;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.emptyImage = emptyImage;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
