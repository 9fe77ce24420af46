package com.lorvono.landroids.acts.support;

import android.view.View;

import java.util.ArrayList;

/** Helpers of the fragment transitions. */
public class TransitionUtils {

    public static void setViewsVisibility(ArrayList<View> views, int visibility) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }

    /** The fragment's views the transition moves, besides the shared elements; they become its targets. */
    public static ArrayList<View> captureExitingViews(SharedElementTransition impl, Object transition,
            AnimationHost fragment, ArrayList<View> sharedElements, View nonExistentView) {
        ArrayList<View> views = null;
        if (transition != null) {
            views = new ArrayList<>();
            View root = fragment.getView();
            if (root != null) {
                impl.captureTransitioningViews(views, root);
            }
            if (sharedElements != null) {
                views.removeAll(sharedElements);
            }
            if (!views.isEmpty()) {
                views.add(nonExistentView);
                impl.setTargetViews(transition, views);
            }
        }
        return views;
    }
}
