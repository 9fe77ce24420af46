package com.lorvono.landroids.acts.support;

import android.view.View;

/** Second name of {@link ViewPropertyAnimator2}. */
public class ViewAnimation extends ViewPropertyAnimator2 {

    public ViewAnimation(View view) {
        super(view);
    }
}
