/*
 * Animator listener that makes the given hexagon border view visible when its animation starts;
 * the end, cancel and repeat callbacks do nothing, so visibility is left as it is after the
 * animation.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.view.View;

import com.oh.app.mccmodules.junkclean.view.TwoHexagonBorderView;

public final class ViewVisibilityListener implements Animator.AnimatorListener {

    public final TwoHexagonBorderView view;

    public ViewVisibilityListener(TwoHexagonBorderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
