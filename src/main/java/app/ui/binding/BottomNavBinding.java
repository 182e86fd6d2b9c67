/*
 * Wraps the home screen layout. inflate builds the view tree with no parent, fetches each child
 * through RequiredViews.find, and passes the nine references to the constructor in parameter
 * order. The result stays detached, so callers attach getRoot to their own container before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.melody.player.offline.R;
import static app.ui.binding.RequiredViews.find;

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
    /** Inflates ac_home_layout (which also holds the fragment_container nav host). */
    public static BottomNavBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached and without parent
        // layout params. The cast below requires the layout's top element to be a
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.ac_home_layout, null, false);
        // Argument order must match the constructor exactly. Several parameters share the types
        // ImageView or View, so swapping two ids of the same type binds the wrong views with no
        // error here.
        return new BottomNavBinding((ConstraintLayout) root, find(root, R.id.icon_view), find(root, R.id.title_text),
                find(root, R.id.bottom_navigation), find(root, R.id.second_icon_view), find(root, R.id.divider),
                find(root, R.id.third_image_view), find(root, R.id.content_layout), find(root, R.id.spacer));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
