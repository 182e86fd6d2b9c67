/*
 * Inflates a dialog layout whose root is a FrameLayout and exposes the single RecyclerView inside
 * it. inflate does all the lookup work, and the constructor only stores the two references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.melody.player.offline.R;
import static app.ui.binding.RequiredViews.find;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public FrameRecyclerBinding(FrameLayout root,
            RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
    /** Inflates dlg_add_playlist_layout. */
    public static FrameRecyclerBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root detached; callers must add
        // getRoot to a window or parent before it shows.
        View root = inflater.inflate(R.layout.dlg_add_playlist_layout, null, false);
        return new FrameRecyclerBinding((FrameLayout) root, find(root, R.id.recycler_view));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
