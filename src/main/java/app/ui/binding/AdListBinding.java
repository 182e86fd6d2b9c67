package app.ui.binding;

import android.view.LayoutInflater;
import com.melody.player.offline.R;
import static app.ui.binding.RequiredViews.find;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvavik.bliss.view.NativeAdView;

public final class AdListBinding implements ViewBinding {
    public final ConstraintLayout root;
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
    /** Inflates ac_playlist_layout. */
    public static AdListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.ac_playlist_layout, null, false);
        return new AdListBinding((ConstraintLayout) root, AppTitleBarBinding.bind(find(root, R.id.app_title_layout)),
                find(root, R.id.native_ad_view), find(root, R.id.recycler_view));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
