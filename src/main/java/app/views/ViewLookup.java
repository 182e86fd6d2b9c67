package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups of the bindings: ViewBindings.findChildViewById with the id first. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChild(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
