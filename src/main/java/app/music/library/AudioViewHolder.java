/*
 * Holds an audio row's binding and hands its root view to RecyclerView, so bind code can reach
 * each child view.
 */
package app.music.library;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AudioItemBinding;

import coroutines2.StringDecoder;

public final class AudioViewHolder extends RecyclerView.ViewHolder {
   public final AudioItemBinding binding;

   public AudioViewHolder(AudioItemBinding binding) {
      super(binding.root);
      this.binding = binding;
   }
}
