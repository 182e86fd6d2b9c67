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

import com.melody.player.offline.R;
import com.renvavik.bliss.view.NativeAdView;

import dd98.gGbGbDgB9GcDC89_2;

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
    public static PlaylistDetailsBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(com.melody.player.offline.R.layout.ac_playlist_details_layout, null, false);
        int id;
        missingId: {
            id = R.id.album_cd_image;
            ImageView albumCdImage = (ImageView) gGbGbDgB9GcDC89_2.B9b(id, rootView);
            if (albumCdImage != null) {
                id = R.id.app_title_layout;
                View appTitleLayout = gGbGbDgB9GcDC89_2.B9b(id, rootView);
                if (appTitleLayout != null) {
                    AppTitleBarBinding appTitleBar = AppTitleBarBinding.bind(appTitleLayout);
                    id = R.id.center_image;
                    ImageView centerImage = (ImageView) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                    if (centerImage != null) {
                        id = R.id.content_layout;
                        ConstraintLayout contentLayout = (ConstraintLayout) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                        if (contentLayout != null) {
                            id = R.id.count_text;
                            TextView countText = (TextView) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                            if (countText != null) {
                                id = R.id.cover_image;
                                ImageView coverImage = (ImageView) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                if (coverImage != null) {
                                    id = R.id.cover_layout;
                                    FrameLayout coverLayout = (FrameLayout) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                    if (coverLayout != null) {
                                        id = R.id.name_text;
                                        TextView nameText = (TextView) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                        if (nameText != null) {
                                            id = R.id.native_ad_view;
                                            NativeAdView nativeAdView = (NativeAdView) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                            if (nativeAdView != null) {
                                                id = R.id.no_content_image;
                                                ImageView noContentImage = (ImageView) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                                if (noContentImage != null) {
                                                    id = R.id.play_func_layout;
                                                    LinearLayout playFuncLayout = (LinearLayout) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                                    if (playFuncLayout != null) {
                                                        id = R.id.play_layout;
                                                        FrameLayout playLayout = (FrameLayout) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                                        if (playLayout != null) {
                                                            id = R.id.random_play_layout;
                                                            FrameLayout randomPlayLayout = (FrameLayout) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                                            if (randomPlayLayout != null) {
                                                                id = R.id.recycler_view;
                                                                RecyclerView recyclerView = (RecyclerView) gGbGbDgB9GcDC89_2.B9b(id, rootView);
                                                                if (recyclerView != null) {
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
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException(dB99B9dc.gGbGbDgB9GcDC89_2.Dd8GGdBbgG(new byte[]{}, new byte[]{}).concat(missingId2));
    }
    @Override
    public View getRoot() {
        return root;
    }
}
