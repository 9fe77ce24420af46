/*
 * Passes each frame of a float animation to the bottom sheet behavior's shape drawable as its
 * interpolation, so the sheet's shape changes along with the animation.
 */
package com.lorvono.landroids.acts.support;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 底部弹窗动画监听器
 *
 */
public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The cast requires an animator that produces Float values.
        final float value = (float) animation.getAnimatedValue();
        final ShapeDrawableBase drawable = behavior.materialShapeDrawable;
        // If the behavior has no drawable yet, the frame has no effect.
        if (drawable != null) {
            drawable.setInterpolation(value);
        }
    }

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

}
