package app.music.library;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemViews;

import coroutines2.StringDecoder;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
   public final ItemViews binding;

   public LanguageViewHolder(ItemViews binding) {
      StringDecoder.decode(new byte[0], new byte[0]);
      super(binding.getRoot());
      this.binding = binding;
   }
}
