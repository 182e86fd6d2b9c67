package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView titleText;
    public final BottomNavigationView bottomNavigation;
    public final ImageView secondIconView;
    public final View divider;
    public final ImageView thirdImageView;
    public final ConstraintLayout contentLayout;
    public final View spacer;
    public BottomNavBinding(ConstraintLayout root,
            ImageView iconView,
            TextView titleText,
            BottomNavigationView bottomNavigation,
            ImageView secondIconView,
            View divider,
            ImageView thirdImageView,
            ConstraintLayout contentLayout,
            View spacer) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.bottomNavigation = bottomNavigation;
        this.secondIconView = secondIconView;
        this.divider = divider;
        this.thirdImageView = thirdImageView;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
