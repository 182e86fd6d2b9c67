/*
 * Holds a language row's ItemViews binding and registers its root view with RecyclerView, so the
 * adapter can restyle the row.
 */
package app.music.library;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemViews;

import coroutines2.StringDecoder;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
   public final ItemViews binding;

   public LanguageViewHolder(ItemViews binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
