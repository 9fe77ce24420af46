/*
 * Draws up to three white rings that grow outward from a six-cornered outline with rounded
 * corners, given in a 609 by 691 design space. onSizeChanged scales and centres that outline into
 * shapePath. Each of the three ValueAnimators runs an integer from 0 to 5900 over 1200 ms, with
 * start delays of 0, 460 and 920 ms so the rings follow one another. On each frame the matching
 * update method turns the value into an alpha through toAlpha and rebuilds that ring's path
 * through buildRingPath. onDraw then draws every ring whose alpha is above zero, using the one
 * shared paint.
 */
package com.oh.app.eemain.home.center.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.RippleAnimationListener;
import com.lorvono.landroids.acts.support.RippleAnimatorListener;
import com.lorvono.landroids.acts.support.RippleEndListener;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class RippleView extends View {
    public static final String textValue = StringDecoder.decode("");
    /**
     * The ring band thickness in pixels; onSizeChanged turns it into a scale difference.
     */
    public static final float scaleStep = ScreenUtils.dp(1.7f);

    public final Path shapePath = new Path();
    public final Paint paint = new Paint();
    public final Path innerPath = new Path();
    public final Matrix matrix = new Matrix();
    /**
     * The gap between the outer and inner scale of a ring. 0.01 applies only until the first
     * onSizeChanged replaces it.
     */
    public float scaleOffset = 0.01f;

    public final Path firstRingPath = new Path();
    public final Path secondRingPath = new Path();
    public final Path thirdRingPath = new Path();

    /**
     * Each alpha stays 0 until its animator first updates, and onDraw skips a ring whose alpha is
     * 0.
     */
    public int firstRingAlpha;
    public int secondRingAlpha;
    public int thirdRingAlpha;
    public int pulseAlpha;

    public ValueAnimator firstAnimator;

    public ValueAnimator secondAnimator;

    public ValueAnimator thirdAnimator;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // The paint alpha set here does not matter for drawing, because onDraw sets it again
        // before each ring.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        // first animator
        firstAnimator = ValueAnimator.ofInt(0, 5900);
        Preconditions.checkParameterNotNull(firstAnimator, StringDecoder.decode(""));
        firstAnimator.setDuration(1200);
        ValueAnimator firstAnimator = this.firstAnimator;
        if (firstAnimator == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        firstAnimator.setStartDelay(0);
        firstAnimator = this.firstAnimator;
        if (firstAnimator == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        firstAnimator.setInterpolator(new LinearInterpolator());
        firstAnimator = this.firstAnimator;
        if (firstAnimator == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        firstAnimator.addUpdateListener(animation -> {
            updateFirstRing(RippleView.this, animation);
        });
        firstAnimator = this.firstAnimator;
        if (firstAnimator == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        firstAnimator.addListener(new RippleAnimationListener(RippleView.this));

        // second animator
        secondAnimator = ValueAnimator.ofInt(0, 5900);
        Preconditions.checkParameterNotNull(secondAnimator, StringDecoder.decode(""));
        secondAnimator.setDuration(1200);
        final ValueAnimator secondAnimator = this.secondAnimator;
        if (secondAnimator == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        // With a 1200 ms duration, this 460 ms delay makes the second ring start before the first
        // one ends. The third ring's 920 ms delay does the same.
        secondAnimator.setStartDelay(460);
        ValueAnimator secondAnimator2 = this.secondAnimator;
        if (secondAnimator2 == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        secondAnimator2.setInterpolator(new LinearInterpolator());
        secondAnimator2 = this.secondAnimator;
        if (secondAnimator2 == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        secondAnimator2.addUpdateListener(animation -> {
            updateSecondRing(RippleView.this, animation);
        });
        secondAnimator2 = this.secondAnimator;
        if (secondAnimator2 == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        secondAnimator2.addListener(new RippleEndListener(RippleView.this));

        // third animator
        thirdAnimator = ValueAnimator.ofInt(0, 5900);
        Preconditions.checkParameterNotNull(thirdAnimator, StringDecoder.decode(""));
        thirdAnimator.setDuration(1200);
        final ValueAnimator thirdAnimator = this.thirdAnimator;
        if (thirdAnimator == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        thirdAnimator.setStartDelay(920);
        ValueAnimator thirdAnimator2 = this.thirdAnimator;
        if (thirdAnimator2 == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        thirdAnimator2.setInterpolator(new LinearInterpolator());
        thirdAnimator2 = this.thirdAnimator;
        if (thirdAnimator2 == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        thirdAnimator2.addUpdateListener(animation -> {
            updateThirdRing(RippleView.this, animation);
        });
        thirdAnimator2 = this.thirdAnimator;
        if (thirdAnimator2 == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        thirdAnimator2.addListener(new RippleAnimatorListener(RippleView.this));
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final Path shapePath = this.shapePath;
        Preconditions.checkNotNull(shapePath, StringDecoder.decode(""));
        shapePath.reset();
        shapePath.moveTo(324.8f, 7.7f);
        shapePath.lineTo(586.7f, 158.9f);
        shapePath.cubicTo(599.4f, 166.2f, 607.2f, 179.8f, 607.2f, 194.4f);
        shapePath.lineTo(607.2f, 496.5f);
        shapePath.cubicTo(607.2f, 511.2f, 599.4f, 524.7f, 586.7f, 532f);
        shapePath.lineTo(324.8f, 683.3f);
        shapePath.cubicTo(312.3f, 690.5f, 296.8f, 690.5f, 284.3f, 683.3f);
        shapePath.lineTo(22.3f, 532.1f);
        shapePath.cubicTo(9.6f, 524.8f, 1.8f, 511.2f, 1.8f, 496.6f);
        shapePath.lineTo(1.8f, 194.4f);
        shapePath.cubicTo(1.8f, 179.7f, 9.6f, 166.2f, 22.3f, 158.9f);
        shapePath.lineTo(284.2f, 7.7f);
        shapePath.cubicTo(296.8f, 0.5f, 312.2f, 0.5f, 324.8f, 7.7f);
        shapePath.close();

        final Matrix matrix = new Matrix();
        // For w = 609 the scale is 0.8436 × 0.7 = 0.59052, so the outline is about 359.6 by 408.1
        // pixels. The translate then centres it, for example with an x offset of 304.5 − 179.8 =
        // 124.7.
        final float scale = (w / 609f) * 0.84360003f * 0.7f;
        matrix.setScale(scale, scale);
        matrix.postTranslate(w / 2f - (609f * scale / 2f),
                h / 2f - (691f * scale / 2f));
        shapePath.transform(matrix);
        // This expresses the band thickness as a fraction of half the width, so it is about
        // scaleStep pixels at the view edge. For example, scaleStep 3.4 and w 400 give 3.4 / 200 =
        // 0.017.
        scaleOffset = scaleStep / (w / 2f);
    }

    public static final void updateSecondRing(RippleView rippleView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rippleView, StringDecoder.decode(""));
        final Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null)
            throw new NullPointerException(StringDecoder.decode(""));
        // The cast unboxes the Integer that ofInt produces. The alpha follows the integer value,
        // while the path follows the fraction, and both advance linearly together.
        rippleView.secondRingAlpha = rippleView.toAlpha((int) animatedValue);
        // shapePath is empty until onSizeChanged has run, so updates before layout build empty
        // rings.
        rippleView.buildRingPath(valueAnimator.getAnimatedFraction(), rippleView.secondRingPath);
        rippleView.invalidate();
    }

    public static final void updateFirstRing(RippleView rippleView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rippleView, StringDecoder.decode(""));
        final Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null)
            throw new NullPointerException(StringDecoder.decode(""));
        rippleView.firstRingAlpha = rippleView.toAlpha((int) animatedValue);
        rippleView.buildRingPath(valueAnimator.getAnimatedFraction(), rippleView.firstRingPath);
        rippleView.invalidate();
    }

    public static final void updateThirdRing(RippleView rippleView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(rippleView, StringDecoder.decode(""));
        final Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null)
            throw new NullPointerException(StringDecoder.decode(""));
        rippleView.thirdRingAlpha = rippleView.toAlpha((int) animatedValue);
        rippleView.buildRingPath(valueAnimator.getAnimatedFraction(), rippleView.thirdRingPath);
        rippleView.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        // Rings are drawn in a fixed order, so a later ring paints over an earlier one where they
        // overlap. The shared paint's alpha is set before each draw.
        if (firstRingAlpha > 0) {
            paint.setAlpha(firstRingAlpha);
            canvas.drawPath(firstRingPath, paint);
        }

        if (secondRingAlpha > 0) {
            paint.setAlpha(secondRingAlpha);
            canvas.drawPath(secondRingPath, paint);
        }

        if (thirdRingAlpha > 0) {
            paint.setAlpha(thirdRingAlpha);
            canvas.drawPath(thirdRingPath, paint);
        }
    }

    public final void buildRingPath(float animatedFactor, Path ringPath) {
        // build ring path with shapePath
        final float largestScale = animatedFactor * 0.9342859f + 0.9342859f;
        matrix.setScale(largestScale, largestScale, getWidth() / 2f,
                getHeight() / 2f);
        // Both scalings pivot on the view centre, so the ring grows around the outline's centre.
        // transform with a destination writes the result into ringPath and leaves shapePath
        // unchanged.
        shapePath.transform(matrix, ringPath);
        matrix.setScale(largestScale - scaleOffset, largestScale - scaleOffset,
                getWidth() / 2f, getHeight() / 2f);
        // The inner copy is scaleOffset smaller. With 0.017 at fraction 0.5 it is 1.3844 against
        // an outer scale of 1.4014.
        shapePath.transform(matrix, innerPath);
        // With the even-odd fill, the area inside both copies counts as outside, so only the band
        // between the outer and inner outline is filled.
        ringPath.setFillType(Path.FillType.EVEN_ODD);
        ringPath.addPath(innerPath);
    }

    public final int toAlpha(int time) {
        // The alpha rises linearly to a peak of 89 at 2400, then falls back to 0 at 5900, and the
        // int cast truncates. For example, time 1200 gives 44, and time 4150 gives (1 − 0.5) × 89
        // = 44. The peak comes about 488 ms into the 1200 ms run.
        if (time <= 2400) {
            return (int) (89 * (time / 2400f));
        } else {
            return (int) ((1f - ((time - 2400f) / 3500f)) * 89);
        }
    }
}
