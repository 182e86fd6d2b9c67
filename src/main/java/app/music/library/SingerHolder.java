/*
 * Keeps an ItemViews binding for a singer row, giving its root view to RecyclerView as the row's
 * item view.
 */
package app.music.library;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemViews;

public final class SingerHolder extends RecyclerView.ViewHolder {

    public final ItemViews views;

    public SingerHolder(ItemViews itemViews) {
        super(itemViews.getRoot());
        this.views = itemViews;
    }
}
