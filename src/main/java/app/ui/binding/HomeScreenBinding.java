/*
 * Groups thirteen view references of a screen rooted in a RelativeLayout: a title text, five
 * images, five frames and a content ConstraintLayout. Whoever builds it must locate every view
 * first and pass them in constructor order. getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeScreenBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView titleText;
    public final ImageView topImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final FrameLayout fourthFrame;
    public final FrameLayout fifthFrame;
    public final ConstraintLayout contentLayout;
    /**
     * Ten parameters come in two runs of five sharing the types ImageView and FrameLayout. Passing
     * two of the same type out of order still compiles and binds the wrong views, so keep the
     * argument order aligned with these names.
     */
    public HomeScreenBinding(RelativeLayout root,
            TextView titleText,
            ImageView topImage,
            ImageView secondImage,
            ImageView thirdImage,
            ImageView fourthImage,
            ImageView fifthImage,
            FrameLayout firstFrame,
            FrameLayout secondFrame,
            FrameLayout thirdFrame,
            FrameLayout fourthFrame,
            FrameLayout fifthFrame,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.titleText = titleText;
        this.topImage = topImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.fifthFrame = fifthFrame;
        this.contentLayout = contentLayout;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
