package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.app.mccmodules.junkclean.view.FanScanView;

/** Keeps the fan shown while its cover sweeps over it. */
public final class FanFadeListener extends AnimatorListenerAdapter {
    public final FanScanView view;

    public FanFadeListener(FanScanView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
