/*
 * Builds the play-queue dialog's holder from its layout. inflate finds the close icon, the play
 * count, the play-mode icon, row and name, and the queue's RecyclerView, and stores them in
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melody.player.offline.R;

// View binding of dlg_playing_list_layout (PlayModeDialog's play-mode and queue kind): closeButton = delete_image.
public final class PlayModeViewHolder implements ViewBinding {
    public final FrameLayout root;
    public final ImageView closeButton;
    public final TextView playCountText;
    public final ImageView playModeImage;
    public final LinearLayout playModeLayout;
    public final TextView playModeNameText;
    public final RecyclerView recyclerView;
    /**
     * The parameter is named deleteImage after its layout id but is stored as closeButton, so code
     * reading the holder uses closeButton.
     */
    public PlayModeViewHolder(FrameLayout root,
            ImageView deleteImage,
            TextView playCountText,
            ImageView playModeImage,
            LinearLayout playModeLayout,
            TextView playModeNameText,
            RecyclerView recyclerView) {
        this.root = root;
        this.closeButton = deleteImage;
        this.playCountText = playCountText;
        this.playModeImage = playModeImage;
        this.playModeLayout = playModeLayout;
        this.playModeNameText = playModeNameText;
        this.recyclerView = recyclerView;
    }
    public static PlayModeViewHolder inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller places the root itself.
        View view = inflater.inflate(R.layout.dlg_playing_list_layout, null, false);
        // The root must be a FrameLayout or the cast throws; findViewById returns null for a
        // missing id, and that null sits in the field rather than failing here.
        return new PlayModeViewHolder((FrameLayout) view, view.findViewById(R.id.delete_image),
                view.findViewById(R.id.play_count_text), view.findViewById(R.id.play_mode_image),
                view.findViewById(R.id.play_mode_layout), view.findViewById(R.id.play_mode_name_text),
                view.findViewById(R.id.recycler_view));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
