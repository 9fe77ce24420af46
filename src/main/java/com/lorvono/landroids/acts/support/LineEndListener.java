package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.mccmodules.phoneboost.view.LineDownView;

/** Hides a falling line when its animation ends. */
public final class LineEndListener extends AnimatorListenerAdapter {
    public final LineDownView.Line line;

    public LineEndListener(LineDownView.Line line) {
        this.line = line;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        line.visible = false;
    }
}
