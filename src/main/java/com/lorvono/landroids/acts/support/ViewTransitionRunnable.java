/*
 * Holds transition objects and view lists captured at construction and, when run, re-targets them
 * around one view. If enterTransition is set, the view is removed from its targets and the views
 * that TransitionUtils.captureExitingViews returns are appended to the list in
 * sharedElementTransition. If exitTransition is set, the view is added as a target of transition,
 * when present, and the list is then reduced to that single view.
 */
package com.lorvono.landroids.acts.support;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

public class ViewTransitionRunnable implements Runnable {
    public final Object enterTransition;
    public final ArrayList exitTransition;
    public final ArrayList sharedElementTransition;
    public final AnimationHost target;
    public final SharedElementTransition targetElement;
    public final ArrayList transitioningViews;
    public final View view;
    public final Object transition;

    @Override // java.lang.Runnable
    public void run() {
        Object obj = this.enterTransition;
        if (obj != null) {
            ((Transition) obj).removeTarget(this.view);
            ArrayList<View> arrayListCaptureExitingViews = TransitionUtils.captureExitingViews(this.targetElement, this.enterTransition, this.target, this.transitioningViews, this.view);
            this.sharedElementTransition.addAll(arrayListCaptureExitingViews);
        }
        ArrayList arrayList2 = this.exitTransition;
        if (arrayList2 != null) {
            if (this.transition != null) {
                ArrayList<View> arrayList3 = new ArrayList<>();
                arrayList3.add(this.view);
                // addTargets runs before the clear below, so it still sees the list's original
                // contents.
                this.targetElement.addTargets(this.transition, arrayList2, arrayList3);
            }
            // Clearing and then adding leaves exactly one entry, for example [a, b] becomes
            // [view].
            this.exitTransition.clear();
            this.exitTransition.add(this.view);
        }
    }

    public ViewTransitionRunnable(Object obj, SharedElementTransition sharedElementTransition, View view, AnimationHost animationHost, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, Object obj2) {
        this.enterTransition = obj;
        this.targetElement = sharedElementTransition;
        this.view = view;
        this.target = animationHost;
        this.transitioningViews = arrayList;
        this.sharedElementTransition = arrayList2;
        this.exitTransition = arrayList3;
        this.transition = obj2;
    }
}
