/*
 * Draws a half-circle seek bar: the track runs along the lower half of a circle centred near the
 * top of the view, and a thumb bitmap sits at the leading end of the filled part. onSizeChanged
 * sets the geometry. setProgress turns a value from 0 to 1000 into a sweep and a thumb position,
 * then redraws. onTouchEvent turns drags near the arc into progress values and forwards them as
 * seeks through the attached PlayerHolder's activity, switching off controller progress updates
 * while the drag lasts.
 */
package com.renvavik.bliss.view;

import app.rewardconfig.AppSupport;

import app.screens.PlayerHolder;

import app.playback.PlaybackController;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melody.player.offline.R;
import com.renvavik.bliss.activity.PlayerActivity;

import compat.ColorCompat;

public final class ArcProgressView extends View {
    public final Paint paint = new Paint();
    public final int trackColor;
    public final int progressColor;
    public final float strokeWidth;
    public int progress = 0;
    /**
     * Optional; when null, touches still move the arc, but no seek is sent and the controller's
     * progress updates are left alone.
     */
    public PlayerHolder listener;
    public float sweepAngle; // 表示进度的角度
    public Bitmap thumbBitmap;
    public float iconLeft, iconTop;
    public boolean dragging = false;
    /**
     * Set in onSizeChanged; until then they keep their default of zero.
     */
    public float radius, centerX, centerY;
    public final int maxProgress = 1000; // Max progress value
    public float startAngle = 180f; // Start angle of progress (in degrees)
    public final RectF arcBounds = new RectF();

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackColor = ColorCompat.getColor(getContext(), R.color.cl_ebeaea);
        progressColor = ColorCompat.getColor(getContext(), R.color.cl_f6a96f);
        strokeWidth = AppSupport.dpToPx(getContext(), 5f);
        thumbBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.player_progress_bar_icon);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    // The bitmap that a detach recycled is decoded again when the view is attached once more
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (thumbBitmap.isRecycled()) {
            thumbBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.player_progress_bar_icon);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        thumbBitmap.recycle();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre sits half a thumb below the top so the thumb fits at both ends of the arc.
        // The radius is the smaller of the height below the centre (less half a thumb) and half
        // the width less a thumb, reduced by half the stroke. Example: w=400, h=250, a 40 px thumb
        // and a 10 px stroke give radiusH 210, radiusW 180 and radius 175.
        centerX = (float) w / 2;
        centerY = thumbBitmap.getHeight() / 2f;
        float radiusH = (float) (h -(thumbBitmap.getHeight()));
        float radiusW = (float) (w-(thumbBitmap.getWidth()))/2;
        radius = radiusH < radiusW ? radiusH - strokeWidth/2 : radiusW - strokeWidth/2;
        arcBounds.left = centerX - radius;
        arcBounds.top = centerY - radius;
        arcBounds.right = centerX + radius;
        arcBounds.bottom = centerY + radius;
        // The thumb position depends on the new centre and radius, so it is recomputed even when
        // progress has not changed.
        updateThumbPosition();
    }

    public final void updateProgressFromTouch(MotionEvent event) {
        // Screen y points down, so angles below the centre come out positive, matching the canvas
        // arc angles; the result lies between -180 and 180.
        double angle = (float) Math.atan2(event.getY() - centerY, event.getX() - centerX);
        double degrees = Math.toDegrees(angle);
        // Apply drag range restriction
        if (degrees > 180 && degrees < 270) {
            degrees = 180;
        } else if (degrees > 0 && degrees >= 270) {
            degrees = 0;
        }
        // A touch above the centre snaps to the nearer end: right of centre becomes 0 degrees
        // (full), left becomes 180 (empty).
        if (degrees < 0) {
            if (event.getX() > centerX) {
                degrees = 0;
            } else {
                degrees = 180;
            }
        }
        // At 0.18 degrees per unit, 180 degrees maps onto maxProgress 1000; a touch straight below
        // the centre gives 90 degrees and (180 - 90) / 0.18 = 500.
        int newProgress = (int) (((180 - degrees) / 0.18f));
        if (progress != newProgress) {
            setProgress(newProgress);
        }
    }

    public final void updateThumbPosition() {
        double startAngleRad = Math.toRadians(startAngle);
        // The thumb centre is placed on the circle at startAngle, the leading end of the filled
        // arc, then shifted by half the bitmap to get its top-left corner.
        double thumbX = centerX + radius * Math.cos(startAngleRad);
        double thumbY = centerY + radius * Math.sin(startAngleRad);
        iconLeft = (float) (thumbX - thumbBitmap.getWidth() / 2f);
        iconTop = (float) (thumbY - thumbBitmap.getHeight() / 2f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw track
        paint.setColor(trackColor);
        // The track always covers 0 to 180 degrees, clockwise from the right through the bottom to
        // the left; the progress arc and thumb are drawn after it so they sit on top.
        canvas.drawArc(arcBounds, 0, 180, false, paint); // Draw full track
        // Draw progress
        paint.setColor(progressColor);
        // The filled part runs from startAngle up to 180, so it grows from the left end towards
        // the right.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        canvas.drawBitmap(thumbBitmap, iconLeft, iconTop, paint);
    }

    /**
     * Sets the current progress
     *
     * @param progress Progress value between 0 and maxProgress
     */
    public final void setProgress(int progress) {
        // Clamping comes before the equality check, so an out-of-range value that clamps to the
        // current progress returns without redrawing.
        progress = Math.max(0, progress); // Ensure progress is not less than 0
        progress = Math.min(progress, maxProgress);
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        // Update sweep angle
        sweepAngle = (progress) * 0.18f;
        startAngle = 180 - sweepAngle;
        updateThumbPosition();
        invalidate(); // Redraw the view
    }

    public final int getProgress() {
        return progress;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Integer action = event != null ? event.getAction() : null;
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            // A drag starts only inside a band around the circle that extends half the thumb
            // height (integer-divided) on each side of the radius.
            float thumbDistance = (float) Math.sqrt((float) Math.pow(event.getX() - centerX, 2) + (float) Math.pow(event.getY() - centerY, 2));
            dragging = thumbDistance > radius - thumbBitmap.getHeight() / 2 && thumbDistance < radius + thumbBitmap.getHeight() / 2;
            if (dragging) {
                updateProgressFromTouch(event);
                if (listener != null) {
                    // Controller progress updates are switched off for the drag and switched back
                    // on at ACTION_UP or ACTION_CANCEL, both only when a listener is set.
                    PlaybackController.getInstance().setProgressUpdateEnabled(false);
                    // Seeks during the drag pass false; only the seek on release passes true.
                    PlayerActivity.seekTo(listener.activity, progress, false);
                }
            }
        } else if (action != null && action == MotionEvent.ACTION_MOVE && dragging) {
            updateProgressFromTouch(event);
            if (listener != null) {
                PlayerActivity.seekTo(listener.activity, progress, false);
            }
        } else if ((action != null && action == MotionEvent.ACTION_UP || action != null && action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            updateProgressFromTouch(event);
            if (listener != null) {
                PlayerActivity.seekTo(listener.activity, progress, true);
                PlaybackController.getInstance().setProgressUpdateEnabled(true);
            }
        }
        // Returning true for a down inside the band keeps the following move and up events coming
        // to this view; once the drag ends the return is false.
        return dragging;
    }
}
