package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs the done action when the rocket animation ends. */
public final class RocketEndListener extends AnimatorListenerAdapter {
    public final ResultProvider<NoResult> doneAction;

    public RocketEndListener(ResultProvider<NoResult> doneAction) {
        this.doneAction = doneAction;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        doneAction.invoke();
    }
}
