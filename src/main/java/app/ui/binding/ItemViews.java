/*
 * One binding type shared by three row layouts. Each layout has its own public constructor, which
 * maps that layout's views onto a common set of fields through the private constructor; fields a
 * layout lacks stay null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Row binding of the library adapters: adp_album_layout / adp_singer_layout, adp_playlist_layout, adp_language_layout. */
public final class ItemViews implements ViewBinding {
    public final View root;
    public final View coverCard;
    public final ImageView image;
    public final TextView text;
    public final TextView title;
    public final FrameLayout layout;
    public final View lineView;
    public final TextView nameText;
    public final ImageView selectImage;

    /** adp_album_layout (cover_card is a ConstraintLayout) and adp_singer_layout (a CardView). */
    public ItemViews(ConstraintLayout root, View coverCard, ImageView coverImage, TextView nameText, int kind) {
        // kind does not affect the fields: text and nameText both get nameText, while title,
        // layout, lineView and selectImage are null.
        this(root, coverCard, coverImage, nameText, null, null, null, nameText, null);
    }

    /** adp_playlist_layout: count_text, cover_image, name_text. */
    public ItemViews(FrameLayout root, TextView countText, ImageView coverImage, TextView nameText) {
        // For a playlist row, text is the count, title and nameText are the name, and layout is
        // the root itself.
        this(root, null, coverImage, countText, nameText, root, null, nameText, null);
    }

    /** adp_language_layout: line_view, name_text, select_image. */
    public ItemViews(ConstraintLayout root, View lineView, TextView nameText, ImageView selectImage) {
        // For a language row, image and selectImage are the same view, and text, title and
        // nameText are all the name.
        this(root, null, selectImage, nameText, nameText, null, lineView, nameText, selectImage);
    }

    private ItemViews(View root, View coverCard, ImageView image, TextView text, TextView title,
            FrameLayout layout, View lineView, TextView nameText, ImageView selectImage) {
        this.root = root;
        this.coverCard = coverCard;
        this.image = image;
        this.text = text;
        this.title = title;
        this.layout = layout;
        this.lineView = lineView;
        this.nameText = nameText;
        this.selectImage = selectImage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
