package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.mccmodules.phoneboost.view.LineDownView;

/** Shows a falling line when its animation starts. */
public final class LineStartListener extends AnimatorListenerAdapter {
    public final LineDownView.Line line;

    public LineStartListener(LineDownView.Line line) {
        this.line = line;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        line.visible = true;
    }
}
