/*
 * Holds an ItemViews binding and registers its layout view as the RecyclerView row root.
 */
package app.music.library;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemViews;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
   public final ItemViews binding;

   public FrameViewHolder(ItemViews binding) {
      super(binding.layout);
      this.binding = binding;
   }
}
