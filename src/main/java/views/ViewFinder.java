package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups of the bindings: ViewBindings.findChildViewById with the id first. */
public class ViewFinder {
    protected ViewFinder() {
    }

    public static <T extends View> T findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T find(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
