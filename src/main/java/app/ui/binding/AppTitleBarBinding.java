/*
 * Binds a title bar whose root is a FrameLayout. bind searches an already inflated view tree for
 * the back image, status view, title layout and title text, and wraps the found views in one
 * object. PlaylistDetailsBinding calls bind on the included bar's root and keeps the result as a
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melody.player.offline.R;

import coroutines2.StringDecoder;

public final class AppTitleBarBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backImage;
    public final View statusView;
    public final TextView titleText;
    public AppTitleBarBinding(FrameLayout root,
            ImageView backImage,
            View statusView,
            TextView titleText) {
        this.root = root;
        this.backImage = backImage;
        this.statusView = statusView;
        this.titleText = titleText;
    }
    /**
     * id is set before each search, so when a search returns null the code leaves the labelled
     * block with id still naming the first view not found. rootView must itself be a FrameLayout,
     * or the cast in the success path throws ClassCastException.
     */
    public static AppTitleBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_image;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage != null) {
                id = R.id.status_view;
                View statusView = ViewBindings.findChildViewById(rootView, id);
                if (statusView != null) {
                    // title_layout must be present for bind to succeed, but it is not stored in
                    // the binding.
                    id = R.id.title_layout;
                    LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (titleLayout != null) {
                        id = R.id.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            return new AppTitleBarBinding((FrameLayout) rootView, backImage, statusView, titleText);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the failing numeric id into its full resource name, which is
        // appended to the exception message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId2));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
