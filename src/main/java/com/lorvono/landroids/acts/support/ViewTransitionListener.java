/*
 * Animator listener that finishes a child view's transition out of its parent when the animation
 * ends. It first calls endViewTransition, which lets the parent stop keeping the child for the
 * transition, then, when removeOnEnd is set, applies the host's stored state to the child, and
 * last signals the completion callback.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ViewTransitionListener extends AnimatorListenerAdapter {
    public final FragmentTransitions.TransitionCompletion completion;
    public final boolean removeOnEnd;
    public final View child;
    public final TransitionEffects.TransitionHost transitionCallback;
    public final ViewGroup parent;

    public ViewTransitionListener(FragmentTransitions fragmentTransitions, ViewGroup viewGroup, View view, boolean removeOnEnd, TransitionEffects.TransitionHost transitionHost, FragmentTransitions.TransitionCompletion transitionCompletion) {
        this.parent = viewGroup;
        this.child = view;
        this.removeOnEnd = removeOnEnd;
        this.transitionCallback = transitionHost;
        this.completion = transitionCompletion;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.parent.endViewTransition(this.child);
        if (this.removeOnEnd) {
            this.transitionCallback.state.applyTo(this.child);
        }
        // Called last, so code run on completion sees the view already released by the parent and,
        // when removeOnEnd is set, its end state applied.
        this.completion.onComplete();
    }
}
