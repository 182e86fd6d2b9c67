/*
 * Glide listener for the player screen that swaps between the loaded artwork and a fallback view.
 * On failure playerImage is hidden and shuffleImage shown; on success the drawable goes into
 * playerImage, which becomes visible, and shuffleImage is hidden. Each view is null-checked before
 * its visibility changes. Both methods return true, so Glide treats the event as handled by this
 * listener.
 */
package app.screens;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import checks.NullChecks;
import app.ui.binding.PlayerScreenBinding;
import coroutines2.StringDecoder;

public final class ImageLoadCallback implements RequestListener<Drawable> {

    public final PlayerScreenBinding binding;

    public ImageLoadCallback(PlayerScreenBinding binding) {
        this.binding = binding;
    }

    @Override
    public final boolean onLoadFailed(GlideException throwable, Object model, Target<Drawable> target, boolean isFirstResource) {
        NullChecks.checkParameter(target, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View playerView = this.binding.playerImage;
        NullChecks.checkValue(playerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        playerView.setVisibility(View.GONE);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        View shuffleImage = this.binding.shuffleImage;
        NullChecks.checkValue(shuffleImage, key);
        shuffleImage.setVisibility(View.VISIBLE);
        // Returning true keeps Glide from running the target's own failure handling, so any error
        // drawable on the target is not applied.
        return true;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        NullChecks.checkParameter(model, key);
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        NullChecks.checkParameter(target, key1);
        View playerView = this.binding.playerImage;
        NullChecks.checkValue(playerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        playerView.setVisibility(View.VISIBLE);
        // The drawable is set by hand because returning true below stops Glide from handing it to
        // the target.
        this.binding.playerImage.setImageDrawable(resource);
        String shuffleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        View shuffleImage = this.binding.shuffleImage;
        NullChecks.checkValue(shuffleImage, shuffleKey);
        shuffleImage.setVisibility(View.GONE);
        return true;
    }
}
