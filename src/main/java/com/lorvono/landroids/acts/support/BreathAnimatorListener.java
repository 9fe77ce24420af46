package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.eemain.home.center.clean.CenterView;

/** At the end of each breath of the clean button: tells the breath listener, and breathes again unless pressed. */
public final class BreathAnimatorListener extends AnimatorListenerAdapter {
    public final CenterView view;

    public BreathAnimatorListener(CenterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CenterView.BreathListener listener = view.breathListener;
        if (listener != null) {
            listener.onBreath();
        }
        if (view.breathEnabled && !view.pressed) {
            view.handler.postDelayed(() -> CenterView.resumeBreath(view), 1000L);
        }
    }
}
