/*
 * Draws a pill-shaped horizontal progress bar with two modes, chosen by the stored progress value.
 * A negative value shows an indeterminate look: a repeating animator scrolls a background bitmap
 * sideways, and onDraw clips it to a rounded mask bitmap. A value from 0 to 100 draws a rounded
 * track and a white rounded fill whose extent is held in progressRect. setProgress picks the mode
 * by starting or cancelling the wave animator, and it can animate the fill width and then fire a
 * callback. onSizeChanged builds the mask and the track bounds, so it must run before the
 * indeterminate mode draws.
 */
package com.oh.app.mccmodules.spaceclean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.BitmapUtil;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class ProgressView extends View {

    /**
     * Loaded once; its width is the distance waveOffset travels in one scroll cycle.
     */
    public final Bitmap backgroundBitmap;
    public final Paint maskPaint;
    public final Paint backgroundPaint;
    public final RectF backgroundRect;
    public final RectF progressRect;
    public final PorterDuffXfermode dstInXfermode;

    public ValueAnimator waveAnimator;
    /**
     * Horizontal shift of the scrolling background, running from 0 to the bitmap width.
     */
    public float waveOffset;
    /**
     * Rebuilt on each size change as a white rounded rectangle, used as an alpha mask.
     */
    public Bitmap maskBitmap;
    public float cornerRadius;
    /**
     * -1 means indeterminate; any other stored value lies in 0..100.
     */
    public int progress = -1;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Context cxt = getContext();
        Preconditions.checkParameterNotNull(cxt, StringDecoder.decode(""));
        Bitmap bmp = BitmapUtil.loadBitmap(cxt, R.drawable.space_scan_progress_bg);
        Preconditions.checkNotNull(bmp);
        backgroundBitmap = bmp;

        maskPaint = new Paint();
        backgroundPaint = new Paint();
        backgroundRect = new RectF();
        progressRect = new RectF();
        dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        progress = -1;
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(0xFFFFFFFF);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor(StringDecoder.decode("")));
        // Animating from 0 to the bitmap width means one cycle moves the image by exactly its own
        // width; with a 200 px bitmap the offset sweeps 0→200 every 3 s.
        ValueAnimator vAnimator = ValueAnimator.ofFloat(0, backgroundBitmap.getWidth());
        Preconditions.checkParameterNotNull(vAnimator, StringDecoder.decode(""));
        waveAnimator = vAnimator;
        waveAnimator.setDuration(3000);
        if (waveAnimator == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        } else {
            // -1 equals ValueAnimator.INFINITE, so the scroll repeats until it is cancelled.
            waveAnimator.setRepeatCount(-1);
            if (waveAnimator != null) {
                waveAnimator.addUpdateListener(animation -> {
                    Preconditions.checkNotNull(ProgressView.this, StringDecoder.decode(""));
                    waveOffset = (float) animation.getAnimatedValue();
                    ProgressView.this.invalidate();
                });
            } else {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
        }
    }

    /**
     * Clamps the input: 150 becomes 100, -7 becomes -1, and 42 stays 42.
     */
    public final void setProgress(int progress, boolean anmin, ResultProvider<NoResult> callback) {
        int newProgress = 0;
        if (progress >= 0) {
            newProgress = 100;
            if (progress <= 100) {
                newProgress = progress;
            }
        } else {
            newProgress = -1;
        }
        this.progress = newProgress;
        // -1 starts the scrolling wave; any other value cancels it so the bar stays still.
        if (progress == -1) {
            if (waveAnimator == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            waveAnimator.start();
        } else {
            if (waveAnimator == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            waveAnimator.cancel();
        }

        if (anmin) {
            if (progress >= 0) {
                int width = getWidth();
                // The fill grows from 0 to width*progress/100; for a width of 300 and progress 40
                // that is 120 px, reached over 500 ms.
                float targetWidth = width * progress / 100.0F;
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, targetWidth);
                animator.addUpdateListener((animation) -> {
                    Preconditions.checkNotNull(ProgressView.this, StringDecoder.decode(""));
                    progressRect.set(0.0F, 0.0F, (float) animation.getAnimatedValue(), (float) getHeight());
                    ProgressView.this.invalidate();
                });
                animator.setDuration(500L);
                animator.start();
                // The callback fires through AnimationEndListener when the fill animation ends.
                animator.addListener(new AnimationEndListener(callback));
            }
        } else {
            // The fill is set at once here, and the callback is not called on this path.
            progressRect.set(0.0F, 0.0F, getWidth() * progress / 100.0F, (float) getHeight());
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator so it no longer invalidates a view that has left the window.
        waveAnimator.cancel();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A radius of half the height gives semicircular ends; h=24 gives 12.
        cornerRadius = (float) h / 2.0F;
        backgroundRect.set(0.0F, 0.0F, (float) w, (float) h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Preconditions.checkParameterNotNull(bmp, StringDecoder.decode(""));
        maskBitmap = bmp;
        if (maskBitmap == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Canvas canvas = new Canvas(maskBitmap);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, maskPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            if (progress < 0) {
                // Scroll the background twice side by side and clip it to the rounded mask
                int count = canvas.saveLayer(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(backgroundBitmap, waveOffset, 0.0F, (Paint) null);
                // The second copy, one bitmap width further left, fills the gap before waveOffset:
                // with a 200 px bitmap and an offset of 50, the copies cover -150..250, so the
                // loop looks seamless when the offset wraps.
                canvas.drawBitmap(backgroundBitmap, waveOffset - (float) backgroundBitmap.getWidth(), 0.0F, (Paint) null);
                // DST_IN keeps the drawn background only where the mask is opaque; the xfermode is
                // cleared afterwards because maskPaint also draws the fill and the mask shape.
                maskPaint.setXfermode(dstInXfermode);
                if (maskBitmap != null) {
                    canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, maskPaint);
                    maskPaint.setXfermode(null);
                    canvas.restoreToCount(count);
                } else {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
            } else {
                // The track is drawn first in backgroundPaint's colour, then the white fill over
                // it.
                canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, maskPaint);
            }
        }
    }

}
