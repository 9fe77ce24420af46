/*
 * Draws a thin circular spinner: a faint full ring, with a brighter arc that spins around it and
 * grows and shrinks as it goes. onSizeChanged fits the arc bounds to the view and starts a set of
 * two endless one-second animators. Their listeners write startAngle and sweepAngle, and onDraw
 * reads those two fields to paint the moving arc. Detaching the view cancels the set, and
 * attaching it again restarts the set if it is not already running.
 */
package com.oh.app.eemain.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.oh.app.R;

public final class UpdateProgressBar extends View {

    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public final RectF arcBounds;
    public float startAngle;
    public float sweepAngle;
    public AnimatorSet animatorSet;

    public UpdateProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        // Both paints stroke an outline 1 dp wide. The background ring uses the translucent green
        // and the moving arc uses solid green.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.primary_green_16_transparent));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dp(1));
        this.backgroundPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(getResources().getColor(R.color.primary_green));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(ScreenUtils.dp(1));
        this.progressPaint = paint2;
        this.arcBounds = new RectF();
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Half of each stroke falls outside the arc's path, so the bounds are pulled in from the
        // edges to keep the stroke inside the view. For example, a 100x100 view at density 2 gets
        // bounds (1, 1, 98, 98).
        this.arcBounds.set(1, 1, (float) (getWidth() - (int) ScreenUtils.dp(1)), (float) (getHeight() - (int) ScreenUtils.dp(1)));
        // The sweep grows and shrinks while the start angle turns a full circle.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0, 180, 0);
        // Both animators share one 1000 ms period, so the sweep reaches its 180 degree peak
        // halfway through each turn.
        ofFloat.setDuration(1000);
        // A repeat count of -1 is ValueAnimator.INFINITE.
        ofFloat.setRepeatCount(-1);
        ofFloat.addUpdateListener(animation -> updateSweepAngle(this, animation));
        // Canvas angles start at 3 o'clock and run clockwise, so going from -90 to 270 makes one
        // full turn that starts at 12 o'clock.
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(-90, 270);
        ofFloat2.setDuration(1000);
        ofFloat2.setRepeatCount(-1);
        ofFloat2.addUpdateListener(animation -> updateStartAngle(this, animation));
        // A size change can arrive more than once. Cancelling the old set stops two sets from
        // writing the same angle fields.
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2);
        animatorSet.start();
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps a set that is already running from being restarted.
        if (this.animatorSet != null && !this.animatorSet.isStarted()) {
            this.animatorSet.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
    }

    public static final void updateStartAngle(UpdateProgressBar progressBar, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(progressBar, StringDecoder.decode(""));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            progressBar.startAngle = ((Float) animatedValue).floatValue();
            // Only the start-angle listener asks for a redraw. The sweep value set by the other
            // listener is shown on that same redraw.
            progressBar.postInvalidate();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    public static final void updateSweepAngle(UpdateProgressBar progressBar, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(progressBar, StringDecoder.decode(""));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            progressBar.sweepAngle = ((Float) animatedValue).floatValue();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.backgroundPaint);
        // The arc is drawn after the full ring so that it paints over it. Passing false for
        // useCenter draws an open arc rather than a wedge.
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.progressPaint);
    }
}
