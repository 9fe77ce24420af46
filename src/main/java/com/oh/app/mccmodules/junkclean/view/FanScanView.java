/*
 * Renders a rotating fan bitmap clipped to a path, with an optional cover bitmap drawn inside a
 * scaled copy of that clip. The static update methods serve as animator callbacks: they write
 * rotation, cover scale, view scale and the two paints' alpha into the view, and onDraw reads
 * those fields. onSizeChanged fits fanPath into the view, inset 55 dp per side, producing
 * scaledPath, which each draw uses as its clip. animatorSet is never assigned in this class; it is
 * only cancelled on detach.
 */
package com.oh.app.mccmodules.junkclean.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class FanScanView extends View {

    public Paint fanPaint = new Paint(1);
    public Paint coverPaint = new Paint(1);
    public final Path fanPath;
    public final Path scaledPath;
    public final Path clipPath;
    public final Matrix rotateMatrix;
    public final Matrix scaleMatrix;
    public float rotation;
    public float coverScale;
    public boolean coverVisible;
    public Bitmap fanBitmap;
    public Bitmap coverBitmap;
    public AnimatorSet animatorSet;

    public FanScanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        this.fanPath = new Path();
        this.scaledPath = new Path();
        this.clipPath = new Path();
        this.rotateMatrix = new Matrix();
        this.scaleMatrix = new Matrix();
        // Both bitmaps are decoded once here and drawn unscaled, placed only by the rotation
        // matrix.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.png_junk_clean_fan);
        Preconditions.checkNotNull(bitmap);
        this.fanBitmap = bitmap;
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.png_junk_clean_fan_cover);
        Preconditions.checkNotNull(bitmap);
        this.coverBitmap = bitmap;
        AnalyticsHub.CollectionUtils.register(StringDecoder.decode(""), this.fanPath);
    }

    /**
     * Grows the whole view with the animated fraction and raises fan alpha up to 204, about 80% of
     * 255. For example, fraction 0.5 gives scale 0.5 and alpha 102.
     */
    public static final void updateFadeIn(FanScanView view, ValueAnimator it) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        view.setScaleX(it.getAnimatedFraction());
        view.setScaleY(it.getAnimatedFraction());
        view.fanPaint.setAlpha((int) (it.getAnimatedFraction() * (float) 204));
    }

    /**
     * Reads the animated value rather than the fraction, so the animator must produce Float
     * values. One value drives both scale and fan alpha; 0.75 gives scale 0.75 and alpha 153.
     */
    public static final void updateScaleAndAlpha(FanScanView view, ValueAnimator it) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Object value = it.getAnimatedValue();
        if (value == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            view.setScaleX((Float) value);
            value = it.getAnimatedValue();
            if (value == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            } else {
                view.setScaleY((Float) value);
                value = it.getAnimatedValue();
                if (value == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                view.fanPaint.setAlpha((int) (204F * (Float) value));
                view.postInvalidate();
            }
        }
    }

    /**
     * Cover alpha follows the fraction from transparent up to fully opaque 255.
     */
    public static final void updateCoverAlpha(FanScanView view, ValueAnimator it) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        view.coverPaint.setAlpha((int) (it.getAnimatedFraction() * (float) 255));
        view.postInvalidate();
    }

    /**
     * The Float value becomes the factor onDraw uses to scale the cover clip about the centre.
     */
    public static final void updateCoverScale(FanScanView view, ValueAnimator it) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Object value = it.getAnimatedValue();
        if (value == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            view.coverScale = (Float) value;
            view.postInvalidate();
        }
    }

    /**
     * Two full turns over one run: fraction 0.25 gives 180 degrees, and 1.0 gives 720.
     */
    public static final void updateRotation(FanScanView view, ValueAnimator it) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        view.rotation = it.getAnimatedFraction() * (float) 720;
        view.postInvalidate();
    }

    /**
     * Stops a running set so its callbacks no longer update a detached view.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }
    }

    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        // Rebuilt from scaledPath every frame, because the cover branch below transforms clipPath
        // in place.
        this.clipPath.reset();
        this.clipPath.addPath(this.scaledPath);
        canvas.clipPath(this.clipPath);
        // Rotates about the view centre with a fixed -1.5 degree offset. The same matrix places
        // both bitmaps, so fan and cover stay aligned.
        this.rotateMatrix.setRotate(this.rotation - 1.5F, (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
        canvas.drawBitmap(this.fanBitmap, this.rotateMatrix, this.fanPaint);
        if (this.coverVisible) {
            // Shrink the clip around the center so the cover only shows inside the scaled outline
            this.scaleMatrix.setScale(this.coverScale, this.coverScale, (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
            this.clipPath.transform(this.scaleMatrix);
            // The second clipPath intersects with the first, so a coverScale above 1 still cannot
            // reach past the unscaled outline.
            canvas.clipPath(this.clipPath);
            canvas.drawBitmap(this.coverBitmap, this.rotateMatrix, this.coverPaint);
        }

    }

    /**
     * Maps fanPath's bounds into the view rectangle inset 55 dp on each side, keeping aspect ratio
     * and centring. Only scaledPath receives the result while fanPath stays untouched, so repeated
     * size changes do not compound.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF bounds = new RectF();
        this.fanPath.computeBounds(bounds, true);
        RectF target = new RectF((float) AnalyticsHub.CollectionUtils.dpToPx(55), (float) AnalyticsHub.CollectionUtils.dpToPx(55), (float) w - (float) AnalyticsHub.CollectionUtils.dpToPx(55), (float) h - (float) AnalyticsHub.CollectionUtils.dpToPx(55));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, target, Matrix.ScaleToFit.CENTER);
        this.fanPath.transform(matrix, this.scaledPath);
    }
}
