/*
 * Deferred step that runs a transition between two AnimationHosts through
 * TransitionUtils.runTransition, with its last argument fixed to false. Afterwards, when a view
 * was supplied, it passes that view and the given Rect to the SharedElementTransition's
 * getBoundsOnScreen.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Rect;
import android.view.View;

public class LayoutTransitionRunnable implements Runnable {
    public final AnimationHost from;
    public final AnimationHost to;
    public final boolean animate;
    public final NamedViews transitionCallback;
    public final View view;
    public final SharedElementTransition target;
    public final Rect bounds;
    public LayoutTransitionRunnable(AnimationHost from, AnimationHost to, boolean animate, NamedViews transitionCallback, View view, SharedElementTransition target, Rect bounds) {
        this.from = from;
        this.to = to;
        this.animate = animate;
        this.transitionCallback = transitionCallback;
        this.view = view;
        this.target = target;
        this.bounds = bounds;
    }
    
    @Override
    public void run() {
        TransitionUtils.runTransition(this.from, this.to, this.animate, this.transitionCallback, false);
        View view = this.view;
        if (view != null) {
            // With a null view this step is skipped and bounds is not touched here.
            target.getBoundsOnScreen(view, this.bounds);
        }
    }
}
