/*
 * Turns the end of an animation into a call on an optional no-result callback, so a caller learns
 * when an animation has finished; a null callback makes the end a no-op.
 */
package com.oh.app.mccmodules.spaceclean.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.ResultProvider;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final ResultProvider<NoResult> callback;

    public AnimationEndListener(ResultProvider<NoResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.invoke();
        }

    }

}
