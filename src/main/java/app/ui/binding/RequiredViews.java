/*
 * Finds a required child view for binding code and fails fast when the child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import coroutines2.StringDecoder;

/** The inflate methods' lookup: a required child by id; a missing one is reported by its resource name. */
final class RequiredViews {
    private RequiredViews() {
    }

    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The exception message ends with the id's resource name, which names the missing
            // child.
            throw new NullPointerException(StringDecoder.decode(new byte[0], new byte[0]).concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
