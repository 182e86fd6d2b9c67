/*
 * Binds the player screen. inflate creates the layout detached from any parent, collects nineteen
 * child views through RequiredViews.find, and hands them to the constructor, which keeps them in
 * final fields. Most controls are plain ImageViews and TextViews. There are also a custom
 * PlayerImageView, a custom ArcProgressView and two fields typed only as View. Callers attach
 * getRoot themselves and then use the fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.melody.player.offline.R;
import static app.ui.binding.RequiredViews.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvavik.bliss.view.ArcProgressView;
import com.renvavik.bliss.view.PlayerImageView;

public final class PlayerScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView topImage;
    public final ImageView backImage;
    public final ImageView coverImage;
    /**
     * Declared as the custom PlayerImageView, so the element under player_image in the layout has
     * to be that class for the constructor call to succeed.
     */
    public final PlayerImageView playerImage;
    public final ImageView shuffleImage;
    public final ImageView repeatImage;
    public final ImageView favoriteImage;
    public final TextView titleText;
    public final ImageView moreImage;
    public final TextView artistText;
    public final ImageView previousImage;
    public final ImageView nextImage;
    /**
     * progressView and seekView are typed only as View, so code that needs a subclass's methods
     * must cast them.
     */
    public final View progressView;
    public final ImageView playImage;
    public final ArcProgressView arcProgress;
    public final ImageView likeImage;
    public final TextView timeText;
    public final View seekView;
    public final TextView durationText;
    public PlayerScreenBinding(ConstraintLayout root,
            ImageView topImage,
            ImageView backImage,
            ImageView coverImage,
            PlayerImageView playerImage,
            ImageView shuffleImage,
            ImageView repeatImage,
            ImageView favoriteImage,
            TextView titleText,
            ImageView moreImage,
            TextView artistText,
            ImageView previousImage,
            ImageView nextImage,
            View progressView,
            ImageView playImage,
            ArcProgressView arcProgress,
            ImageView likeImage,
            TextView timeText,
            View seekView,
            TextView durationText) {
        this.root = root;
        this.topImage = topImage;
        this.backImage = backImage;
        this.coverImage = coverImage;
        this.playerImage = playerImage;
        this.shuffleImage = shuffleImage;
        this.repeatImage = repeatImage;
        this.favoriteImage = favoriteImage;
        this.titleText = titleText;
        this.moreImage = moreImage;
        this.artistText = artistText;
        this.previousImage = previousImage;
        this.nextImage = nextImage;
        this.progressView = progressView;
        this.playImage = playImage;
        this.arcProgress = arcProgress;
        this.likeImage = likeImage;
        this.timeText = timeText;
        this.seekView = seekView;
        this.durationText = durationText;
    }
    /** Inflates ac_player_layout. */
    public static PlayerScreenBinding inflate(LayoutInflater inflater) {
        // The cast below is the first argument evaluated. If ac_player_layout's top element is not
        // a ConstraintLayout, ClassCastException is thrown before any child is looked up.
        View root = inflater.inflate(R.layout.ac_player_layout, null, false);
        // The find calls follow the constructor's parameters one for one. Fifteen of them are
        // ImageView or TextView, so reordering two of the same type compiles and silently binds
        // the wrong view. Adding a view means changing the field, the constructor and this call
        // together.
        return new PlayerScreenBinding((ConstraintLayout) root, find(root, R.id.top_image), find(root, R.id.back_image),
                find(root, R.id.cover_image), find(root, R.id.player_image), find(root, R.id.shuffle_image),
                find(root, R.id.repeat_image), find(root, R.id.favorite_image), find(root, R.id.title_text),
                find(root, R.id.more_image), find(root, R.id.artist_text), find(root, R.id.previous_image),
                find(root, R.id.next_image), find(root, R.id.progress_view), find(root, R.id.play_image),
                find(root, R.id.arc_progress), find(root, R.id.like_image), find(root, R.id.time_text),
                find(root, R.id.seek_view), find(root, R.id.duration_text));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
