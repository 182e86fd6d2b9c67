package app.ui.binding;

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
    @Override
    public View getRoot() {
        return root;
    }
}
