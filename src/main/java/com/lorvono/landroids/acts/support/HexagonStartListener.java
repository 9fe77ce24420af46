package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oh.app.mccmodules.junkclean.view.TwoHexagonBorderView;

/** Shows the hexagon border when its appearing starts. */
public final class HexagonStartListener extends AnimatorListenerAdapter {
    public final TwoHexagonBorderView view;

    public HexagonStartListener(TwoHexagonBorderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
