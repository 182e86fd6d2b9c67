/*
 * Holds the scan result screen's views as passed in: a nested title-bar binding, the count text,
 * the home and play-now buttons, the play-now layout and a native ad view. It does no lookup, and
 * getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvavik.bliss.view.NativeAdView;

/** Binding of ac_scan_finish_layout, built by ScanFinishLambda for ScanFinishActivity. */
public final class ScanFinishBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppTitleBarBinding appTitleBar;
    /** "found N" / "not found". */
    public final TextView countText;
    public final TextView homeButton;
    public final NativeAdView nativeAdView;
    public final TextView playNowButton;
    /** Shown when songs were found; click plays them. */
    public final FrameLayout playNowLayout;

    /**
     * The title bar arrives as its own binding, so its views are reached through appTitleBar
     * rather than directly.
     */
    public ScanFinishBinding(ConstraintLayout root, AppTitleBarBinding appTitleBar, TextView countText,
            TextView homeButton, NativeAdView nativeAdView, TextView playNowButton, FrameLayout playNowLayout) {
        this.root = root;
        this.appTitleBar = appTitleBar;
        this.countText = countText;
        this.homeButton = homeButton;
        this.nativeAdView = nativeAdView;
        this.playNowButton = playNowButton;
        this.playNowLayout = playNowLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
