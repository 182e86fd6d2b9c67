/*
 * RecyclerView adapter that shows one of three row kinds, fixed per instance by the viewType
 * field: album rows (0), singer rows (1) or playlist rows (any other value, 2 from the playlist
 * constructor). setItems copies records into the adapter's own list and redraws every row.
 * onCreateViewHolder inflates the matching layout into an ItemViews binding wrapped in a
 * kind-specific holder. onBindViewHolder casts that holder back and fills image, text and click
 * handling from the TransferRecord at the position. Both methods switch on the same field, so the
 * holder that binding expects is the one creation built.
 */
package app.music.library;

import app.ui.binding.ItemViews;

import app.bridge.MultiCallback;

import core.CallableMarker;

import notifications.PlaylistActionLambda;

import app.rewardconfig.AppSupport;

import app.screens.ActionClickListener;

import coroutines2.StringDecoder;

import app.transfer.TransferRecord;

import views.ViewFinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melody.player.offline.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MusicLibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * Holds either the MultiCallback or the PlaylistActionLambda given to the constructor, both
     * stored as CallableMarker; none of this class's own methods read it.
     */
    public final CallableMarker callback;

    /**
     * Raw list the adapter owns; elements are cast to TransferRecord only when bound, so an
     * element of another type fails with ClassCastException at bind time, not in setItems.
     */
    public final ArrayList items;

    /**
     * Row kind fixed at construction; it, not the viewType argument RecyclerView passes to
     * onCreateViewHolder, picks layout and holder, so all rows of one adapter share one kind.
     */
    public final int viewType;

    /**
     * Stores i as the row kind; both branches store the same context, callback and a fresh empty
     * list, so i affects only viewType.
     */
    public MusicLibraryAdapter(Context context, MultiCallback multiCallback, int i) {
        this.viewType = i;
        if (i != 1) {
            this.context = context;
            this.callback = multiCallback;
            this.items = new ArrayList();
            return;
        }
        this.context = context;
        this.callback = multiCallback;
        this.items = new ArrayList();
    }

    /**
     * Playlist form: viewType 2 reaches the default branch of every switch.
     */
    public MusicLibraryAdapter(Context context, PlaylistActionLambda playlistActionLambda) {
        this.viewType = 2;
        this.context = context;
        this.callback = playlistActionLambda;
        this.items = new ArrayList();
    }

    /**
     * Replaces the contents rather than the list object, keeping the final field; addAll copies
     * the references, so later changes to the caller's list are not seen until setItems runs
     * again. Every row kind takes the same path and redraws all rows.
     */
    public final void setItems(List list) {
        switch (this.viewType) {
            case 0:
                this.items.clear();
                this.items.addAll(list);
                notifyDataSetChanged();
                return;
            case 1:
                this.items.clear();
                this.items.addAll(list);
                notifyDataSetChanged();
                return;
            default:
                this.items.clear();
                this.items.addAll(list);
                notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Zero until setItems runs; each branch reports the same size.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder cast holds only because onCreateViewHolder built that holder type from the
        // same viewType value.
        switch (this.viewType) {
            case 0:
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                TransferRecord transferRecord = (TransferRecord) this.items.get(position);
                // Glide shows the album placeholder while the record's url loads.
                RequestBuilder requestBuilder = Glide.with(this.context).load(transferRecord.url).placeholder(R.mipmap.details_album_icon);
                ItemViews itemViews = languageViewHolder.binding;
                requestBuilder.into(itemViews.image);
                itemViews.text.setText(transferRecord.description);
                // The root view takes the click; ActionClickListener gets code 1, this adapter and
                // the record.
                itemViews.getRoot().setOnClickListener(new ActionClickListener(1, this, transferRecord));
                return;
            case 1:
                SingerHolder singerHolder = (SingerHolder) holder;
                TransferRecord transferRecord2 = (TransferRecord) this.items.get(position);
                // Same flow as album rows, with the singer placeholder and code 5.
                RequestBuilder requestBuilder2 = Glide.with(this.context).load(transferRecord2.url).placeholder(R.mipmap.details_singer_icon);
                ItemViews itemViews2 = singerHolder.views;
                requestBuilder2.into(itemViews2.image);
                itemViews2.text.setText(transferRecord2.description);
                itemViews2.getRoot().setOnClickListener(new ActionClickListener(5, this, transferRecord2));
                return;
            default:
                FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
                TransferRecord transferRecord3 = (TransferRecord) this.items.get(position);
                String str = transferRecord3.name;
                // name must be non-null because its hash is taken; the hash only narrows the
                // choice and equals confirms it, so a different name with a colliding hash still
                // gets the default styling.
                int hashCode = str.hashCode();
                ItemViews itemViews3 = frameViewHolder.binding;
                // Special entries get fixed labels and icons; anything else falls through to the default styling.
                styled:
                {
                    if (hashCode != -1741312354) {
                        if (hashCode != 96417) {
                            if (hashCode == 103145323 && str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                TextView textView = itemViews3.text;
                                // Visibility is set explicitly because holders are recycled: a
                                // holder last bound to the create-playlist row has its count text
                                // GONE (8), so rows that show a count must set it back to VISIBLE
                                // (0).
                                textView.setVisibility(0);
                                itemViews3.title.setText(this.context.getString(R.string.local_music));
                                // The count comes from the record's state: with state 12,
                                // String.valueOf gives "12", which fills the single argument of
                                // the song_count format.
                                Object[] objArr = {String.valueOf(transferRecord3.state)};
                                String string = this.context.getString(R.string.song_count);
                                String format = String.format(string, Arrays.copyOf(objArr, 1));
                                itemViews3.text.setText(format);
                                itemViews3.image.setImageResource(R.mipmap.adp_local_audio_icon);
                                break styled;
                            }
                        } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            itemViews3.title.setText(this.context.getString(R.string.create_playlist));
                            TextView textView2 = itemViews3.text;
                            // The create-playlist row shows no count, so its text is hidden with
                            // GONE.
                            textView2.setVisibility(8);
                            itemViews3.image.setImageResource(R.mipmap.adp_add_playlist_icon);
                            break styled;
                        }
                    } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        TextView textView3 = itemViews3.text;
                        textView3.setVisibility(0);
                        itemViews3.title.setText(this.context.getString(R.string.collection_music));
                        Object[] objArr2 = {String.valueOf(transferRecord3.state)};
                        String string2 = this.context.getString(R.string.song_count);
                        String format2 = String.format(string2, Arrays.copyOf(objArr2, 1));
                        itemViews3.text.setText(format2);
                        itemViews3.image.setImageResource(R.mipmap.adp_collection_icon);
                        break styled;
                    }
                    // Ordinary playlists: default icon, title from the description and the same
                    // count text as the special rows.
                    itemViews3.image.setImageResource(R.mipmap.adp_default_audio_icon);
                    TextView textView4 = itemViews3.text;
                    textView4.setVisibility(0);
                    itemViews3.title.setText(transferRecord3.description);
                    Object[] objArr3 = {String.valueOf(transferRecord3.state)};
                    String string3 = this.context.getString(R.string.song_count);
                    String format3 = String.format(string3, Arrays.copyOf(objArr3, 1));
                    textView4.setText(format3);
                }
                // Playlist rows take clicks on the layout view rather than the root, with code 4
                // and the record passed before the adapter.
                itemViews3.layout.setOnClickListener(new ActionClickListener(4, transferRecord3, this));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false, leaving RecyclerView to attach the row,
        // then looks up three child views in turn; the id variable tracks the lookup in progress,
        // so if one is absent the NullPointerException ends with that view's resource name, such
        // as cover_image's when only the card was found.
        switch (this.viewType) {
            case 0:
                View inflate = AppSupport.getLayoutInflater(this.context).inflate(R.layout.adp_album_layout, parent, false);
                int i = R.id.cover_card;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(R.id.cover_card, inflate);
                if (constraintLayout != null) {
                    i = R.id.cover_image;
                    ImageView imageView = (ImageView) ViewFinder.findView(R.id.cover_image, inflate);
                    if (imageView != null) {
                        i = R.id.name_text;
                        TextView textView = (TextView) ViewFinder.findView(R.id.name_text, inflate);
                        if (textView != null) {
                            // The inflated root is cast to ConstraintLayout, so the album layout's
                            // root must be one.
                            LanguageViewHolder languageViewHolder = new LanguageViewHolder(new ItemViews((ConstraintLayout) inflate, constraintLayout, imageView, textView, 0));
                            return languageViewHolder;
                        }
                    }
                }
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(inflate.getResources().getResourceName(i)));
            case 1:
                View inflate2 = AppSupport.getLayoutInflater(this.context).inflate(R.layout.adp_singer_layout, parent, false);
                int i2 = R.id.cover_card;
                // The singer layout's cover_card is a CardView, unlike the album layout's
                // ConstraintLayout.
                CardView cardView = (CardView) ViewFinder.findView(R.id.cover_card, inflate2);
                if (cardView != null) {
                    i2 = R.id.cover_image;
                    ImageView imageView2 = (ImageView) ViewFinder.findView(R.id.cover_image, inflate2);
                    if (imageView2 != null) {
                        i2 = R.id.name_text;
                        TextView textView2 = (TextView) ViewFinder.findView(R.id.name_text, inflate2);
                        if (textView2 != null) {
                            SingerHolder singerHolder = new SingerHolder(new ItemViews((ConstraintLayout) inflate2, cardView, imageView2, textView2, 3));
                            return singerHolder;
                        }
                    }
                }
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(inflate2.getResources().getResourceName(i2)));
            default:
                View inflate3 = AppSupport.getLayoutInflater(this.context).inflate(R.layout.adp_playlist_layout, parent, false);
                int i3 = R.id.count_text;
                // The playlist layout has no card: count_text is looked up first and the root is
                // cast to FrameLayout.
                TextView textView3 = (TextView) ViewFinder.findView(R.id.count_text, inflate3);
                if (textView3 != null) {
                    i3 = R.id.cover_image;
                    ImageView imageView3 = (ImageView) ViewFinder.findView(R.id.cover_image, inflate3);
                    if (imageView3 != null) {
                        i3 = R.id.name_text;
                        TextView textView4 = (TextView) ViewFinder.findView(R.id.name_text, inflate3);
                        if (textView4 != null) {
                            FrameViewHolder frameViewHolder = new FrameViewHolder(new ItemViews((FrameLayout) inflate3, textView3, imageView3, textView4));
                            return frameViewHolder;
                        }
                    }
                }
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(inflate3.getResources().getResourceName(i3)));
        }
    }
}
