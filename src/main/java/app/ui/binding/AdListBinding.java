/*
 * Holds direct references to one screen's title bar, NativeAdView and RecyclerView under a
 * ConstraintLayout root, so callers use fields instead of repeated lookups. The constructor only
 * stores what it is given, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvavik.bliss.view.NativeAdView;

public final class AdListBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * This is a nested binding, not a view; the bar's back image and title are reached through its
     * own fields.
     */
    public final AppTitleBarBinding appTitleBar;
    public final NativeAdView nativeAdView;
    public final RecyclerView recyclerView;
    public AdListBinding(ConstraintLayout root,
            AppTitleBarBinding appTitleBar,
            NativeAdView nativeAdView,
            RecyclerView recyclerView) {
        this.root = root;
        this.appTitleBar = appTitleBar;
        this.nativeAdView = nativeAdView;
        this.recyclerView = recyclerView;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
