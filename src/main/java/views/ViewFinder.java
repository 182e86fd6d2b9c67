/*
 * Six static names for one lookup, each taking the id before the root and passing both to
 * ViewBindings.findChildViewById in that method's order. The lookup searches below the root
 * without matching the root itself, and gives null when nothing matches or when the root is not a
 * ViewGroup.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups of the bindings, under each name they are called by: ViewBindings.findChildViewById, id first. */
public class ViewFinder {
    protected ViewFinder() {
    }

    public static View findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View find(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChild(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
