/*
 * Replaces each listed view's transition name with the value the map gives for its current name. A
 * name that is missing from the map sets the view's transition name to null.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class TransitionNameSetter implements Runnable {
    public final ArrayList views;
    public final Map transitionNames;

    @Override
    public void run() {
        int viewCount = this.views.size();
        for (int i = 0; i < viewCount; i++) {
            View view = (View) this.views.get(i);
            String name = ViewAnimationHelper.getTransitionName(view);
            view.setTransitionName((String) this.transitionNames.get(name));
        }
    }

    public TransitionNameSetter(SharedElementTransition sharedElementTransition, ArrayList arrayList, Map map) {
        this.views = arrayList;
        this.transitionNames = map;
    }
}
