/*
 * When a removal animation ends, posts work to the container that finishes the view's transition
 * there and then tells the listener the transition is complete. The transitions argument is not
 * kept.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class ViewRemovalAnimationListener implements Animation.AnimationListener {

    public final ViewGroup container;
    public final View view;
    public final FragmentTransitions.TransitionCompletion listener;

    public ViewRemovalAnimationListener(FragmentTransitions transitions, ViewGroup container, View view, FragmentTransitions.TransitionCompletion listener) {
        this.container = container;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationStart(Animation a) {
    }

    @Override
    public void onAnimationEnd(Animation a) {
        // Posting runs the work after the animation callback has returned, on the container's
        // message queue, instead of inside onAnimationEnd itself.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                // endViewTransition runs first, so the container has let go of the view before the
                // listener is told.
                container.endViewTransition(view);
                listener.onComplete();
            }
        });
    }
}
