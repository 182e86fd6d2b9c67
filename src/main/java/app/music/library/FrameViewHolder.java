package app.music.library;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemViews;

import coroutines2.StringDecoder;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
   public final ItemViews binding;

   public FrameViewHolder(ItemViews binding) {
      super((FrameLayout)binding.layout);
      this.binding = binding;
   }
}
