/*
 * Paints a diagonal two-colour gradient as the view's background and animates it through three
 * colour pairs: from the has-garbage pair to the mid pair, then from the mid pair to the
 * no-garbage pair. The two static frame methods take a ValueAnimator's fraction. Each one blends
 * the dark and light ends with the shared ArgbEvaluator, writes them into a two-slot array owned
 * by the caller, reports the dark colour to a callback and reapplies the drawable. Any AnimatorSet
 * held in animatorSet is cancelled when the view leaves its window.
 */
package com.oh.app.mccmodules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.CollectionUtils;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

/**
 * 描述:加速页的渐变背景
 */
public final class BoostEmitBackgroundView extends View {

    /**
     * One drawable reused for every frame; the frame methods change its colours in place rather
     * than creating a new one.
     */
    public final GradientDrawable gradient;
    public final int noGarbageLight;
    public final int noGarbageDark;
    public final int hasGarbageLight;
    public final int hasGarbageDark;
    public final int midGarbageLight;
    public final int midGarbageDark;
    public final ArgbEvaluator evaluator;
    /**
     * May stay null; onDetachedFromWindow cancels it only when it is set.
     */
    public AnimatorSet animatorSet;

    public BoostEmitBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        GradientDrawable drawable = new GradientDrawable();
        // TR_BL runs the gradient from the top-right corner to the bottom-left, so colors[0], the
        // dark shade, sits at the top right.
        drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
        this.gradient = drawable;
        this.noGarbageLight = CollectionUtils.getColor(R.color.main_no_garbage_color_light);
        this.noGarbageDark = CollectionUtils.getColor(R.color.main_no_garbage_color_dark);
        this.hasGarbageLight = CollectionUtils.getColor(R.color.main_has_garbage_color_light);
        this.hasGarbageDark = CollectionUtils.getColor(R.color.main_has_garbage_color_dark);
        this.midGarbageLight = CollectionUtils.getColor(R.color.junk_mid_garbage_color_light);
        this.midGarbageDark = CollectionUtils.getColor(R.color.junk_mid_garbage_color_dark);
        this.evaluator = new ArgbEvaluator();
        // The view starts in the has-garbage state with the dark colour first, which is also where
        // updateHasToMidGarbage begins at fraction 0.
        this.gradient.setColors(new int[]{this.hasGarbageDark, this.hasGarbageLight});
        this.setBackground(this.gradient);
    }

    // 动画帧：由中等垃圾色过渡到无垃圾色
    public static final void updateMidToNoGarbage(int[] colors, BoostEmitBackgroundView view, Function1<Integer, ?> callback, ValueAnimator animator) {
        Preconditions.checkNotNull(colors, StringDecoder.decode(""));
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(callback, StringDecoder.decode(""));
        // At fraction 0 this yields midGarbageDark and at fraction 1 noGarbageDark, with blends in
        // between; the same fraction drives the light end below, so both ends move together.
        Object dark = view.evaluator.evaluate(animator.getAnimatedFraction(), view.midGarbageDark, view.noGarbageDark);
        if (dark == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // The array must hold at least two slots: index 0 takes the dark colour and index 1 the
        // light one, matching the order set in the constructor.
        colors[0] = (Integer) dark;
        Object light = view.evaluator.evaluate(animator.getAnimatedFraction(), view.midGarbageLight, view.noGarbageLight);
        if (light == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        colors[1] = (Integer) light;
        // The callback gets the dark colour before the drawable changes, so other views can follow
        // the same colour on each frame.
        callback.invoke(colors[0]);
        view.gradient.setColors(colors);
        view.setBackground(view.gradient);
    }

    // 动画帧：由有垃圾色过渡到中等垃圾色
    public static final void updateHasToMidGarbage(int[] colors, BoostEmitBackgroundView view, Function1<Integer, ?> callback, ValueAnimator animator) {
        Preconditions.checkNotNull(colors, StringDecoder.decode(""));
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(callback, StringDecoder.decode(""));
        // Same scheme one stage earlier: fraction 0 gives hasGarbageDark and fraction 1 gives
        // midGarbageDark, so running this method and then updateMidToNoGarbage covers the whole
        // range.
        Object dark = view.evaluator.evaluate(animator.getAnimatedFraction(), view.hasGarbageDark, view.midGarbageDark);
        if (dark == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        colors[0] = (Integer) dark;
        Object light = view.evaluator.evaluate(animator.getAnimatedFraction(), view.hasGarbageLight, view.midGarbageLight);
        if (light == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        colors[1] = (Integer) light;
        callback.invoke(colors[0]);
        view.gradient.setColors(colors);
        view.setBackground(view.gradient);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling on detach stops frame callbacks from touching a view that is no longer shown.
        super.onDetachedFromWindow();
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }
    }

}
