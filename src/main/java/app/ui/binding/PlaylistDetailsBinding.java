/*
 * Builds the playlist details screen with explicit checks. inflate creates the layout detached
 * from any parent, then searches for fourteen required children one at a time, and returns a
 * binding only when every one is found. The title bar is an included layout, so its root is
 * located first and handed to AppTitleBarBinding.bind, which runs its own checks. If any lookup
 * fails, control leaves a labelled block and the method throws NullPointerException naming that
 * id. Callers therefore get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melody.player.offline.R;
import com.renvavik.bliss.view.NativeAdView;

import coroutines2.StringDecoder;

public final class PlaylistDetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView albumCdImage;
    public final AppTitleBarBinding appTitleBar;
    public final ImageView centerImage;
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final ImageView coverImage;
    public final FrameLayout coverLayout;
    public final TextView nameText;
    public final NativeAdView nativeAdView;
    public final ImageView noContentImage;
    public final LinearLayout playFuncLayout;
    public final FrameLayout playLayout;
    public final FrameLayout randomPlayLayout;
    public final RecyclerView recyclerView;
    public PlaylistDetailsBinding(ConstraintLayout root,
            ImageView albumCdImage,
            AppTitleBarBinding appTitleBar,
            ImageView centerImage,
            ConstraintLayout contentLayout,
            TextView countText,
            ImageView coverImage,
            FrameLayout coverLayout,
            TextView nameText,
            NativeAdView nativeAdView,
            ImageView noContentImage,
            LinearLayout playFuncLayout,
            FrameLayout playLayout,
            FrameLayout randomPlayLayout,
            RecyclerView recyclerView) {
        this.root = root;
        this.albumCdImage = albumCdImage;
        this.appTitleBar = appTitleBar;
        this.centerImage = centerImage;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;
        this.nameText = nameText;
        this.nativeAdView = nativeAdView;
        this.noContentImage = noContentImage;
        this.playFuncLayout = playFuncLayout;
        this.playLayout = playLayout;
        this.randomPlayLayout = randomPlayLayout;
        this.recyclerView = recyclerView;
    }
    /**
     * Unlike the inflate methods that use RequiredViews.find, this one checks each result for null
     * itself.
     */
    public static PlaylistDetailsBinding inflate(LayoutInflater inflater) {
        // The success path casts rootView to ConstraintLayout, so the layout's top element must be
        // one.
        View rootView = inflater.inflate(com.melody.player.offline.R.layout.ac_playlist_details_layout, null, false);
        int id;
        // id is assigned before each lookup, so when a check fails it still holds the id being
        // searched for. Example: if album_cd_image and app_title_layout are found but center_image
        // is absent, id equals R.id.center_image and the exception names it.
        missingId: {
            id = R.id.album_cd_image;
            ImageView albumCdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (albumCdImage != null) {
                // Fetched as a plain View because it is the root of the included title bar, which
                // bind turns into a nested binding.
                id = R.id.app_title_layout;
                View appTitleLayout = ViewBindings.findChildViewById(rootView, id);
                if (appTitleLayout != null) {
                    // bind runs before the remaining lookups. If the bar lacks one of its own
                    // children, bind throws with that child's name, and the checks from
                    // center_image onward never run.
                    AppTitleBarBinding appTitleBar = AppTitleBarBinding.bind(appTitleLayout);
                    id = R.id.center_image;
                    ImageView centerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (centerImage != null) {
                        id = R.id.content_layout;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.count_text;
                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (countText != null) {
                                id = R.id.cover_image;
                                ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (coverImage != null) {
                                    id = R.id.cover_layout;
                                    FrameLayout coverLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (coverLayout != null) {
                                        id = R.id.name_text;
                                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (nameText != null) {
                                            // Cast to the custom ad view class, so the element
                                            // under native_ad_view must be that type. Otherwise a
                                            // ClassCastException is thrown instead of the
                                            // missing-view NullPointerException.
                                            id = R.id.native_ad_view;
                                            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
                                            if (nativeAdView != null) {
                                                id = R.id.no_content_image;
                                                ImageView noContentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (noContentImage != null) {
                                                    id = R.id.play_func_layout;
                                                    LinearLayout playFuncLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (playFuncLayout != null) {
                                                        id = R.id.play_layout;
                                                        FrameLayout playLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (playLayout != null) {
                                                            id = R.id.random_play_layout;
                                                            FrameLayout randomPlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (randomPlayLayout != null) {
                                                                id = R.id.recycler_view;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                if (recyclerView != null) {
                                                                    // Reached only when all fourteen lookups succeed.
                                                                    // Arguments follow constructor order, and
                                                                    // appTitleBar is passed as the nested binding rather
                                                                    // than the raw view found under app_title_layout.
                                                                    return new PlaylistDetailsBinding((ConstraintLayout) rootView, albumCdImage, appTitleBar, centerImage, contentLayout, countText, coverImage, coverLayout, nameText, nativeAdView, noContentImage, playFuncLayout, playLayout, randomPlayLayout, recyclerView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failed check falls through its if and reaches this break, leaving id at its last
            // assigned value, which is the id not found.
            break missingId;
        }
        // getResourceName expands the numeric id into its full package:type/entry name; it throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId2 = rootView.getResources().getResourceName(id);
        // The message is StringDecoder.decode's result followed by that name. Callers see
        // NullPointerException whenever the layout lacks a required view.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId2));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
