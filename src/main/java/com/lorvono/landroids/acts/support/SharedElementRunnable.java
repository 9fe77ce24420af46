/*
 * Deferred step of a fragment transition that captures the shared element views and records them
 * on both fragment states. When an enter transition exists, it also adds targets and measures the
 * epicenter. All inputs are final fields set by the constructor. Running it changes the
 * caller-supplied sharedViews list and epicenter Rect in place.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public class SharedElementRunnable
        implements Runnable {
    public final SharedElementTransition transitionImpl;

    public final NamedViews namedViews;

    public final Object enterTransition;

    public final TransitionUtils.TransitionCallback transitionCallback;

    /**
     * Caller-owned list that run appends the captured views and exitingView to.
     */
    public final ArrayList sharedViews;

    public final View exitingView;

    public final FragmentState fromFragment;

    public final FragmentState toFragment;

    public final boolean isPop;

    public final ArrayList exitingViews;

    public final Object overlayTransition;

    /**
     * Filled in place with the epicenter view's on-screen bounds when one is found.
     */
    public final Rect epicenter;

    public SharedElementRunnable(final SharedElementTransition transitionImpl, final NamedViews namedViews, final Object enterTransition,
                          final TransitionUtils.TransitionCallback transitionCallback,
                          final ArrayList sharedViews, final View exitingView, final FragmentState fromFragment, final FragmentState toFragment,
                          final boolean isPop,
                          final ArrayList exitingViews, final Object overlayTransition, final Rect epicenter) {
        this.transitionImpl = transitionImpl;
        this.namedViews = namedViews;
        this.enterTransition = enterTransition;
        this.transitionCallback = transitionCallback;
        this.sharedViews = sharedViews;
        this.exitingView = exitingView;
        this.fromFragment = fromFragment;
        this.toFragment = toFragment;
        this.isPop = isPop;
        this.exitingViews = exitingViews;
        this.overlayTransition = overlayTransition;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        // Returns a name-to-view map of captured shared elements, or null.
        final NamedViews<String, View> nameViewMap =
                TransitionUtils.captureSharedElements(transitionImpl, namedViews,
                        enterTransition, transitionCallback);
        // Only when capture succeeded are the views and exitingView added; on null, sharedViews is
        // left unchanged.
        if (nameViewMap != null) {
            sharedViews.addAll(nameViewMap.values());
            sharedViews.add(exitingView);
        }
        // Runs even when nameViewMap is null, always passing false as the last argument.
        TransitionUtils.setFragmentTransitionState(fromFragment, toFragment, isPop,
                nameViewMap, false);
        // With no enter transition, neither the targets nor the epicenter are touched.
        if (enterTransition != null) {
            // Uses sharedViews after the additions above, so capture must come first for the
            // captured views to become targets.
            transitionImpl.addTargets(enterTransition, exitingViews, sharedViews);
            final View epicenterView = TransitionUtils.getEpicenterView(
                    nameViewMap, transitionCallback, overlayTransition, isPop);
            // If no epicenter view is found, the Rect keeps whatever it held before.
            if (epicenterView != null) {
                transitionImpl.getBoundsOnScreen(epicenterView, epicenter);
            }
        }
    }
}
