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

    public final PlayerScreenBinding holder;

    public ImageLoadCallback(PlayerScreenBinding holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException throwable, Object model, Target<Drawable> target, boolean isFirstResource) {
        NullChecks.checkParameter(target, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View playerView = this.holder.playerImage;
        NullChecks.checkValue(playerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        playerView.setVisibility(View.GONE);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        View shuffleImage = this.holder.shuffleImage;
        NullChecks.checkValue(shuffleImage, key);
        shuffleImage.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public final boolean onResourceReady(Drawable value, Object target, Target<Drawable> imageView, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) value;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        NullChecks.checkParameter(target, key);
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        NullChecks.checkParameter(imageView, key1);
        View playerView = this.holder.playerImage;
        NullChecks.checkValue(playerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        playerView.setVisibility(View.VISIBLE);
        this.holder.playerImage.setImageDrawable(drawable);
        String keyy = StringDecoder.decode(new byte[]{}, new byte[]{});
        View shuffleImage = this.holder.shuffleImage;
        NullChecks.checkValue(shuffleImage, keyy);
        shuffleImage.setVisibility(View.GONE);
        return true;
    }
}
