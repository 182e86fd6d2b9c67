/*
 * Shows a list of transfer records as audio rows in a RecyclerView. setItems replaces the whole
 * list and redraws it. onCreateViewHolder inflates the row layout and wraps its child views in an
 * AudioItemBinding, which an AudioViewHolder holds. onBindViewHolder then fills that row from the
 * record at its position. The row whose id matches the track PlaybackController reports as current
 * gets a playing icon and highlight colours, and the trailing icon is chosen by the showDelete
 * flag given to the constructor.
 */
package app.music.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.functions.BinaryCallback;
import app.playback.PlaybackController;
import app.rewardconfig.AppSupport;
import app.screens.ActionClickListener;
import app.transfer.ExtendedTransferRecord;
import app.ui.binding.AudioItemBinding;

import checks.AdLogger;

import com.bumptech.glide.Glide;
import com.melody.player.offline.R;

import compat.ColorCompat;

import config.ConfigMarker;

import coroutines2.StringDecoder;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public final class AudioAdapter extends RecyclerView.Adapter {
   /**
    * Used to inflate rows, resolve colour resources and start Glide image loads.
    */
   public final Context context;
   public final long ownerId;
   /**
    * Fixed at construction; it decides between the delete icon and the more icon for every row.
    */
   public final boolean showDelete;
   public final BinaryCallback listener;
   /**
    * Raw list of ExtendedTransferRecord objects; each element is cast when its row is bound.
    */
   public final ArrayList items;

   public AudioAdapter(Context context, long ownerId, boolean showDelete, BinaryCallback listener) {
      AdLogger.checkNotNullParameter(context, StringDecoder.decode(new byte[0], new byte[0]));
      this.context = context;
      this.ownerId = ownerId;
      this.showDelete = showDelete;
      this.listener = listener;
      this.items = new ArrayList();
   }

   /**
    * Copies the elements into the adapter's own list instead of keeping the caller's list. Later
    * changes to newItems don't show until setItems is called again, and an empty list clears all
    * rows.
    */
   public final void setItems(List newItems) {
      AdLogger.checkNotNullParameter(newItems, StringDecoder.decode(new byte[0], new byte[0]));
      this.items.clear();
      this.items.addAll(newItems);
      this.notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AudioViewHolder audioHolder = (AudioViewHolder)holder;
      byte[] firstBytes = new byte[0];
      byte[] secondBytes = new byte[0];
      AdLogger.checkNotNullParameter(audioHolder, StringDecoder.decode(firstBytes, secondBytes));
      // Throws ClassCastException if setItems was given anything other than ExtendedTransferRecord
      // elements.
      ExtendedTransferRecord record = (ExtendedTransferRecord)this.items.get(position);
      AudioItemBinding binding = audioHolder.binding;
      binding.nameText.setText(record.author);
      binding.singerText.setText(record.thumbnailUrl);
      // Glide loads the image from record.path into the cover view and shows the default audio
      // icon until it arrives.
      Glide.with(this.context).load(record.path).placeholder(R.mipmap.adp_default_audio_icon).into(binding.coverImage);
      ConfigMarker marker = PlaybackController.configMarker;
      ExtendedTransferRecord current = PlaybackController.getViewModel().getCurrentTrack();
      // The row is highlighted when it holds the track that is playing now
      boolean playing = false;
      // Matching is by id, so a different record object with the same id still counts as playing;
      // a null current track leaves every row unhighlighted.
      if (current != null && current.getId() == record.getId()) {
         playing = true;
      }

      String message = StringDecoder.decode(new byte[0], new byte[0]);
      View playingView = binding.playingImage;
      AdLogger.checkNotNullValue(playingView, message);
      byte visibility;
      // 0 and 8 are View.VISIBLE and View.GONE, so rows that are not playing take no space for the
      // icon.
      if (playing) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      playingView.setVisibility(visibility);
      TextView nameView = binding.nameText;
      View rootView = binding.root;
      // Both branches set all three colours because RecyclerView reuses row views; without the
      // else branch a recycled row would keep the highlight from the track it showed before.
      if (playing) {
         rootView.setBackgroundColor(ColorCompat.getColor(this.context, R.color.cl_f7f7f7));
         nameView.setTextColor(ColorCompat.getColor(this.context, R.color.cl_69c8d6));
         binding.singerText.setTextColor(ColorCompat.getColor(this.context, R.color.cl_9969c8d6));
      } else {
         rootView.setBackgroundColor(ColorCompat.getColor(this.context, R.color.cl_ffffff));
         nameView.setTextColor(ColorCompat.getColor(this.context, R.color.cl_333333));
         binding.singerText.setTextColor(ColorCompat.getColor(this.context, R.color.cl_999999));
      }

      int icon;
      if (this.showDelete) {
         icon = R.mipmap.adp_delete_icon;
      } else {
         icon = R.mipmap.adp_more_icon;
      }

      ImageView moreView = binding.moreImage;
      moreView.setImageResource(icon);
      // Listeners are replaced on each bind so a click carries this row's record and position, not
      // those of an earlier bind.
      moreView.setOnClickListener(new ActionClickListener(2, this, record));
      rootView.setOnClickListener(new ItemClickListener(this, position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      AdLogger.checkNotNullParameter(parent, StringDecoder.decode(new byte[0], new byte[0]));
      ConfigMarker marker = AppSupport.scopeLazy;
      View view = AppSupport.getLayoutInflater(this.context).inflate(R.layout.adp_audio_layout, parent, false);
      // missingId always holds the id being looked up, so when a lookup returns null it names that
      // child; for example, if name_text is absent, missingId ends as R.id.name_text.
      int missingId = R.id.cover_image;
      ImageView coverImage = (ImageView)ViewFinder.find(R.id.cover_image, view);
      if (coverImage != null) {
         missingId = R.id.more_image;
         ImageView moreImage = (ImageView)ViewFinder.find(R.id.more_image, view);
         if (moreImage != null) {
            missingId = R.id.name_text;
            TextView nameText = (TextView)ViewFinder.find(R.id.name_text, view);
            if (nameText != null) {
               missingId = R.id.playing_image;
               ImageView playingImage = (ImageView)ViewFinder.find(R.id.playing_image, view);
               if (playingImage != null) {
                  missingId = R.id.singer_text;
                  TextView singerText = (TextView)ViewFinder.find(R.id.singer_text, view);
                  if (singerText != null) {
                     // The inflated root is cast to FrameLayout, so the layout's root must be one.
                     FrameLayout layout = (FrameLayout)view;
                     AudioItemBinding binding = new AudioItemBinding(layout, coverImage, moreImage, nameText, playingImage, singerText);
                     StringDecoder.decode(new byte[0], new byte[0]);
                     return new AudioViewHolder(binding);
                  }
               }
            }
         }
      }

      // Fails at once with a NullPointerException whose message ends with the missing view's
      // resource name, instead of building a binding with a null child.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException(StringDecoder.decode(new byte[0], new byte[0]).concat(resourceName));
   }
}
