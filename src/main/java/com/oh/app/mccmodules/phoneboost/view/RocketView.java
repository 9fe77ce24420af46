/*
 * Draws a rocket image with a flame image beneath it, plus a filled trail shape that rises from
 * the bottom corners to the rocket's base. Public fields control the drawing: progress raises the
 * rocket, translateY shifts the whole canvas, scaleX narrows the trail, and fireScaleX/fireScaleY
 * stretch the flame. The static update methods are animator callbacks. Each reads a Float from a
 * ValueAnimator, writes one or two of those fields, then calls postInvalidate so onDraw repaints
 * with the new values. Any AnimatorSet stored in animatorSet is cancelled when the view is
 * detached.
 */
package com.oh.app.mccmodules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.BitmapUtil;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class RocketView extends View {

    /**
     * Fraction of the climb read by onDraw: 0 puts the rocket base at startY, and 1 raises it by
     * the full range.
     */
    public float progress;
    /**
     * Vertical offset applied to the whole canvas before anything is drawn, so the rocket, flame
     * and trail all move together.
     */
    public float translateY;
    /**
     * Horizontal scale for the trail path only, pivoting on the view's centre line; updateProgress
     * sets it to 1 - progress, so the trail narrows as the rocket climbs.
     */
    public float scaleX = 1f;

    public final Paint pathPaint;
    public final Paint whitePaint;

    public final Path outlinePath;
    public Bitmap rocketBitmap;
    public Bitmap fireBitmap;

    /**
     * These start values equal the offsets in updateFireScale, so an animated value of 0 leaves
     * the flame at its initial size.
     */
    public float fireScaleX = 0.767f;
    public float fireScaleY = 0.966f;

    /**
     * May stay null; the view only reads it to cancel it in onDetachedFromWindow.
     */
    public AnimatorSet animatorSet;

    public RocketView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        Preconditions.checkNotNull(context, StringDecoder.decode(""));

        Preconditions.checkNotNull(context, StringDecoder.decode(""));

        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(AnalyticsHub.CollectionUtils.getColor(R.color.white_45_transparent));

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);

        outlinePath = new Path();

        // Both bitmaps are decoded once here and checked, so a missing resource fails construction
        // instead of failing later in onDraw.
        Bitmap rocket = BitmapFactory.decodeResource(getResources(), R.drawable.png_phone_boost_rocket);
        Preconditions.checkNotNull(rocket);
        rocketBitmap = rocket;

        Bitmap fire = BitmapUtil.loadBitmap(context, R.drawable.svg_phone_boost_rocket_fire);
        Preconditions.checkNotNull(fire);
        fireBitmap = fire;

    }

    /**
     * A ClassCastException is thrown if the animator's values are not Floats, and a null value
     * throws; postInvalidate lets the redraw be requested from any thread.
     */
    public static final void updateRocketY(RocketView rocketView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rocketView, StringDecoder.decode(""));

        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) animatedValue;
        if (value != null) {
            rocketView.translateY = value;
            rocketView.postInvalidate();
        } else {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    public static final void updateFireY(RocketView rocketView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rocketView, StringDecoder.decode(""));

        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) animatedValue;
        if (value != null) {
            rocketView.translateY = value;
            rocketView.postInvalidate();
        } else {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Widens and shortens the flame together: value 0 gives 0.767 by 0.966, and value 1 gives
     * 0.958 by 0.773.
     */
    public static final void updateFireScale(RocketView rocketView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rocketView, StringDecoder.decode(""));

        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) animatedValue;
        if (value != null) {
            rocketView.fireScaleX = (value * 0.191f) + 0.767f;
            Object animatedValue2 = valueAnimator.getAnimatedValue();
            Float value2 = (Float) animatedValue2;
            if (value2 != null) {
                rocketView.fireScaleY = 0.966f - (value2 * 0.193f);
                rocketView.postInvalidate();
                return;
            }
            throw new NullPointerException(StringDecoder.decode(""));
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    public static final void updateSmokeY(RocketView rocketView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rocketView, StringDecoder.decode(""));

        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) animatedValue;
        if (value != null) {
            rocketView.translateY = value;
            rocketView.postInvalidate();
        } else {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    public static final void updateCabinY(RocketView rocketView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rocketView, StringDecoder.decode(""));

        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) animatedValue;
        if (value != null) {
            rocketView.translateY = value;
            rocketView.postInvalidate();
        } else {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    public static final void updateHullY(RocketView rocketView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rocketView, StringDecoder.decode(""));

        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) animatedValue;
        if (value != null) {
            rocketView.translateY = value;
            rocketView.postInvalidate();
        } else {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Moves the rocket and narrows the trail from one value; for example, 0.25 gives progress 0.25
     * and scaleX 0.75.
     */
    public static final void updateProgress(RocketView rocketView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rocketView, StringDecoder.decode(""));

        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = (Float) animatedValue;
        if (value != null) {
            rocketView.progress = value;
            float one = 1;
            Object animatedValue2 = valueAnimator.getAnimatedValue();
            Float value2 = (Float) animatedValue2;
            if (value2 != null) {
                rocketView.scaleX = one - value2;
                rocketView.postInvalidate();
                return;
            }
            throw new NullPointerException(StringDecoder.decode(""));
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops callbacks from writing fields and requesting redraws after the view has
        // left its window.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));

        super.onDraw(canvas);
        // Applied first, so every later position and scale pivot is shifted by translateY.
        canvas.translate(0.0f, translateY);
        float startY = ((float) getHeight()) - AnalyticsHub.CollectionUtils.dpToPx(350);
        float range = ((float) getHeight()) - AnalyticsHub.CollectionUtils.dpToPx(130);
        // Example: if the dpToPx calls return 350 and 130 on a 1000 px tall view, startY is 650
        // and range is 870, so progress 0.5 gives rocketY = 650 - 435 = 215.
        float rocketY = startY - (range * progress);
        float bottom = (float) getHeight();
        // Despite its name, this holds half the view's width, the x of the centre line.
        float width = ((float) getWidth()) / 2.0f;
        Path path = outlinePath;
        path.reset();
        // The closed shape runs from the bottom-left corner, curves up to a point 5 units left of
        // centre at rocketY, crosses to 5 units right, and curves back down to the bottom-right
        // corner, so its tip follows the rocket.
        path.moveTo(0.0f, bottom);
        path.cubicTo(width - AnalyticsHub.CollectionUtils.dpToPx(10), ((float) getHeight()) - AnalyticsHub.CollectionUtils.dpToPx(30), width - AnalyticsHub.CollectionUtils.dpToPx(5), bottom - AnalyticsHub.CollectionUtils.dpToPx(250), width - AnalyticsHub.CollectionUtils.dpToPx(5), rocketY);
        path.lineTo(((float) (getWidth() / 2)) + AnalyticsHub.CollectionUtils.dpToPx(5), rocketY);
        path.cubicTo(AnalyticsHub.CollectionUtils.dpToPx(5) + width, bottom - AnalyticsHub.CollectionUtils.dpToPx(250), AnalyticsHub.CollectionUtils.dpToPx(10) + width, bottom - AnalyticsHub.CollectionUtils.dpToPx(30), (float) getWidth(), bottom);
        path.close();
        // The rocket is centred on the centre line with its bottom edge sitting at rocketY.
        canvas.drawBitmap(rocketBitmap, width - ((float) (rocketBitmap.getWidth() / 2)), rocketY - ((float) rocketBitmap.getHeight()), whitePaint);
        // save/restore limits the flame scale to the flame; the pivot is the flame's top edge, so
        // the flame stays attached to the rocket while it stretches.
        canvas.save();
        canvas.scale(fireScaleX, fireScaleY, width, rocketY - AnalyticsHub.CollectionUtils.dpToPx(5));
        canvas.drawBitmap(fireBitmap, width - ((float) (fireBitmap.getWidth() / 2)), rocketY - AnalyticsHub.CollectionUtils.dpToPx(5), whitePaint);
        canvas.restore();
        // This scale is not restored and affects only the drawPath after it, shrinking the trail
        // toward the centre line.
        canvas.scale(scaleX, 1.0f, width, 0.0f);
        canvas.drawPath(outlinePath, pathPaint);
    }

}
