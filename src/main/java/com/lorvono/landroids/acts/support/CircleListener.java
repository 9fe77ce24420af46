package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.app.mccmodules.junkclean.view.CircleView;

/** Shows a cleaning circle while its flight runs and hides it after. */
public final class CircleListener extends AnimatorListenerAdapter {
    public final CircleView view;

    public CircleListener(CircleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
