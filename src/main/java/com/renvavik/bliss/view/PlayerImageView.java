/*
 * Draws the image's bitmap scaled to cover the whole view and centred, inside a rounded rectangle
 * with 20 dp top corners and 103 dp bottom corners. The rounded path is not used as a clip; it is
 * painted with a BitmapShader whose matrix does the scaling and centring. Drawables that are not
 * bitmaps go through the normal ImageView drawing.
 */
package com.renvavik.bliss.view;

import app.rewardconfig.AppSupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class PlayerImageView extends AppCompatImageView {
    public BitmapShader shader;
    public final Paint paint = new Paint();
    public final Matrix shaderMatrix = new Matrix();
    public final Path clipPath = new Path();
    /**
     * Corner radii in pixels, set once in the constructor; the two top corners share one value and
     * the two bottom corners share another.
     */
    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final float bottomLeftRadius;

    public PlayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topLeftRadius = AppSupport.dpToPx(getContext(), 20f);
        topRightRadius = topLeftRadius;
        bottomLeftRadius = AppSupport.dpToPx(getContext(), 103f);
        bottomRightRadius = bottomLeftRadius;
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap = null;
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Scale to fill the view
            float scale = Math.max((float) getWidth() / bitmapWidth, (float) getHeight() / bitmapHeight);
            // Center the image
            float dx = (getWidth() - bitmapWidth * scale) / 2;
            float dy = (getHeight() - bitmapHeight * scale) / 2;
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(dx, dy);
            // Set up the shader
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(shaderMatrix);
            paint.setShader(shader);
            // Create the path for rounded corners
            clipPath.reset();
            // Uses the full view bounds, so padding and the scale type are not applied.
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            // Eight values given as x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, in that order.
            float[] radii = new float[8];
            radii[0] = radii[1] = topLeftRadius;
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
            // Draw the path with the shader
            canvas.drawPath(clipPath, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
