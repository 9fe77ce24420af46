package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.app.mccmodules.junkclean.view.TwoHexagonBorderView;

/** Hides the hexagon border once it has shrunk away. */
public final class HexagonFadeListener extends AnimatorListenerAdapter {
    public final TwoHexagonBorderView view;

    public HexagonFadeListener(TwoHexagonBorderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
