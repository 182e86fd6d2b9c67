package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvavik.bliss.view.NativeAdView;

/** Binding of ac_scan_finish_layout, built by ScanFinishLambda; field names are the ones ScanFinishActivity uses. */
public final class ScanFinishBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppTitleBarBinding appTitleBar;
    /** count_text: "found N" / "not found". */
    public final TextView titleText;
    /** home_button. */
    public final TextView actionButton;
    public final NativeAdView nativeAdView;
    public final TextView playNowButton;
    /** play_now_layout: shown when songs were found; click plays them. */
    public final FrameLayout emptyImage;

    public ScanFinishBinding(ConstraintLayout root, AppTitleBarBinding appTitleBar, TextView countText,
            TextView homeButton, NativeAdView nativeAdView, TextView playNowButton, FrameLayout playNowLayout) {
        this.root = root;
        this.appTitleBar = appTitleBar;
        this.titleText = countText;
        this.actionButton = homeButton;
        this.nativeAdView = nativeAdView;
        this.playNowButton = playNowButton;
        this.emptyImage = playNowLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
