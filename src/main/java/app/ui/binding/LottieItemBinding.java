/*
 * Holds the views of a screen made of the shared title bar, two text views and a
 * LottieAnimationView under a ConstraintLayout root. The caller builds every reference, including
 * the nested AppTitleBarBinding, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The bar's back image and title are reached through this object's own fields.
     */
    public final AppTitleBarBinding appTitleBar;
    public final TextView subtitleText;
    public final TextView countText;
    public final LottieAnimationView animationView;
    public LottieItemBinding(ConstraintLayout root,
            AppTitleBarBinding appTitleBar,
            TextView subtitleText,
            TextView countText,
            LottieAnimationView animationView) {
        this.root = root;
        this.appTitleBar = appTitleBar;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.animationView = animationView;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
