/*
 * Starts a stored animator when the animator it listens to ends, chaining the two. A cancel also
 * fires onAnimationEnd, so cancelling the first animator starts the second as well.
 */
package com.oh.app.mccmodules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class RestartOnEndListener extends AnimatorListenerAdapter {

    public final ValueAnimator animator;

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.start();
    }

    public RestartOnEndListener(ValueAnimator animator) {
        this.animator = animator;
    }
}
