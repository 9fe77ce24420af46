/*
 * Paints the background as a diagonal two-colour gradient and animates it through three colour
 * pairs: has-garbage, mid and no-garbage. The two static methods are ValueAnimator update
 * callbacks. Each blends one pair's dark and light colours toward the next pair by the animated
 * fraction and writes them into a caller-supplied array. It then reports the dark colour to a
 * callback and re-applies the shared GradientDrawable. The constructor starts at the has-garbage
 * pair, so the colours line up when has-to-mid runs before mid-to-no.
 */
package com.oh.app.mccmodules.junkclean.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class JunkScanBackgroundView extends View {

    /**
     * These resolve after super() and before the constructor body, so the constructor can already
     * use them.
     */
    public final int noGarbageLightColor = AnalyticsHub.CollectionUtils.getColor(R.color.main_no_garbage_color_light);
    public final int noGarbageDarkColor = AnalyticsHub.CollectionUtils.getColor(R.color.main_no_garbage_color_dark);
    public final int hasGarbageLightColor = AnalyticsHub.CollectionUtils.getColor(R.color.main_has_garbage_color_light);
    public final int hasGarbageDarkColor = AnalyticsHub.CollectionUtils.getColor(R.color.main_has_garbage_color_dark);
    public final int midGarbageLightColor = AnalyticsHub.CollectionUtils.getColor(R.color.junk_mid_garbage_color_light);
    public final int midGarbageDarkColor = AnalyticsHub.CollectionUtils.getColor(R.color.junk_mid_garbage_color_dark);
    /**
     * One evaluator is shared by both callbacks; ArgbEvaluator blends each ARGB channel
     * separately.
     */
    public final ArgbEvaluator evaluator;
    public AnimatorSet animatorSet;
    public final GradientDrawable gradient;

    public JunkScanBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        this.evaluator = new ArgbEvaluator();
        GradientDrawable drawable = new GradientDrawable();
        // TR_BL runs top-right to bottom-left, so index 0 (dark) sits at the top-right and index 1
        // (light) at the bottom-left.
        drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
        drawable.setColors(new int[]{this.hasGarbageDarkColor, this.hasGarbageLightColor});
        this.gradient = drawable;
        this.setBackground(this.gradient);
    }

    /**
     * intArray needs at least two slots and is overwritten on every frame. Fraction 0 yields the
     * mid colours, 1 yields the no-garbage colours, and 0.5 puts every channel halfway.
     */
    public static final void transitionToNoGarbage(int[] intArray, JunkScanBackgroundView view, Function1 onProgress, ValueAnimator it) {
        Preconditions.checkNotNull(intArray, StringDecoder.decode(""));
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(onProgress, StringDecoder.decode(""));
        ArgbEvaluator evaluator = view.evaluator;
        Object fraction = it.getAnimatedFraction();
        Object startColor = view.midGarbageDarkColor;
        Object endColor = view.noGarbageDarkColor;
        Object result = evaluator.evaluate((Float) fraction, startColor, endColor);
        if (result == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            // Slot 0 holds the dark colour, matching the order the constructor uses.
            intArray[0] = (Integer) result;
            result = view.evaluator.evaluate((Float) it.getAnimatedFraction(),
                    view.midGarbageLightColor, view.noGarbageLightColor);
            if (result == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            } else {
                intArray[1] = (Integer) result;
                result = intArray[0];
                // onProgress receives the current dark colour, boxed as an Integer, before the
                // gradient is updated.
                onProgress.invoke(result);
                view.gradient.setColors(intArray);
                view.setBackground(view.gradient);
            }
        }
    }

    /**
     * Same steps as transitionToNoGarbage, but from the has-garbage pair to the mid pair. Fraction
     * 0 reproduces the constructor's colours, so the first frame shows no jump.
     */
    public static final void transitionToMidGarbage(int[] intArray, JunkScanBackgroundView view, Function1 onProgress, ValueAnimator it) {
        Preconditions.checkNotNull(intArray, StringDecoder.decode(""));
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(onProgress, StringDecoder.decode(""));
        ArgbEvaluator evaluator = view.evaluator;
        Object fraction = it.getAnimatedFraction();
        Object startColor = view.hasGarbageDarkColor;
        Object endColor = view.midGarbageDarkColor;
        Object result = evaluator.evaluate((Float) fraction, startColor, endColor);
        if (result == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            intArray[0] = (Integer) result;
            result = view.evaluator.evaluate((Float) it.getAnimatedFraction(),
                    view.hasGarbageLightColor, view.midGarbageLightColor);
            if (result == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            } else {
                intArray[1] = (Integer) result;
                result = intArray[0];
                onProgress.invoke(result);
                view.gradient.setColors(intArray);
                view.setBackground(view.gradient);
            }
        }
    }

    /**
     * Cancels the set when present so no callback keeps rewriting the gradient after detach.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }
    }
}
