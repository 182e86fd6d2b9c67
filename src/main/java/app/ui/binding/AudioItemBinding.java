/*
 * Holds the views of one song row exactly as given to the constructor and does no lookup of its
 * own; getRoot returns the FrameLayout root, as ViewBinding requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Song row binding (adp_audio_layout), built by AudioAdapter. */
public final class AudioItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView coverImage;
    public final ImageView moreImage;
    public final TextView nameText;
    public final ImageView playingImage;
    public final TextView singerText;

    /**
     * Every view is stored as passed, so callers must supply the inflated row's children in this
     * parameter order.
     */
    public AudioItemBinding(FrameLayout root, ImageView coverImage, ImageView moreImage, TextView nameText,
            ImageView playingImage, TextView singerText) {
        this.root = root;
        this.coverImage = coverImage;
        this.moreImage = moreImage;
        this.nameText = nameText;
        this.playingImage = playingImage;
        this.singerText = singerText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
