/*
 * Holds every view of the song options dialog: the header cover, name, singer and album texts, the
 * collection icon and row, and the add-to-list, share, next-song and delete actions. It only
 * stores the views passed in, inflating and looking up nothing, and getRoot returns the
 * FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

// View binding of dlg_more_layout (SongMoreDialog; built by MoreDialogAction kind 0).
public final class MoreDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout addListLayout;
    public final TextView albumText;
    public final ImageView collectionImage;
    public final LinearLayout collectionLayout;
    public final ImageView coverImage;
    public final TextView deleteText;
    public final TextView nameText;
    public final TextView nextSongText;
    public final LinearLayout shareLayout;
    public final TextView singerNameText;
    public final TextView singerText;
    /**
     * Eleven views follow the root in alphabetical order. Neighbouring TextViews such as nameText
     * and nextSongText, or singerNameText and singerText, would still compile if swapped, so
     * argument order matters.
     */
    public MoreDialogBinding(FrameLayout root,
            LinearLayout addListLayout,
            TextView albumText,
            ImageView collectionImage,
            LinearLayout collectionLayout,
            ImageView coverImage,
            TextView deleteText,
            TextView nameText,
            TextView nextSongText,
            LinearLayout shareLayout,
            TextView singerNameText,
            TextView singerText) {
        this.root = root;
        this.addListLayout = addListLayout;
        this.albumText = albumText;
        this.collectionImage = collectionImage;
        this.collectionLayout = collectionLayout;
        this.coverImage = coverImage;
        this.deleteText = deleteText;
        this.nameText = nameText;
        this.nextSongText = nextSongText;
        this.shareLayout = shareLayout;
        this.singerNameText = singerNameText;
        this.singerText = singerText;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
