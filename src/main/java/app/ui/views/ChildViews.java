package app.ui.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups of the bindings: ViewBindings.findChildViewById with the id first. */
public final class ChildViews {
    private ChildViews() {
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
