/*
 * Wraps either a view Animation or a property Animator; each constructor sets its own field and
 * leaves the other one null.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationHolder {
    public final Animation mAnimation;
    public final Animator mAnimator;

    public AnimationHolder(Animation animation) {
        mAnimation = animation;
        mAnimator = null;
    }

    public AnimationHolder(Animator animator) {
        mAnimation = null;
        mAnimator = animator;
    }
}
