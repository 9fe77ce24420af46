/*
 * Runnable that renames views for a shared-element transition. Each view's current transition name
 * is looked up among the map's values and replaced by the key that maps to it.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TransitionNameApplier implements Runnable {
    public final ArrayList val$regularViews;
    public final Map val$sharedElementTransitionNames;

    public TransitionNameApplier(SharedElementTransition sharedElementTransition, ArrayList regularViews, Map sharedElementTransitionNames) {
        this.val$regularViews = regularViews;
        this.val$sharedElementTransitionNames = sharedElementTransitionNames;
    }

    @Override
    public void run() {
        int numSharedElementViews = this.val$regularViews.size();
        for (int i = 0; i < numSharedElementViews; i++) {
            View view = (View) this.val$regularViews.get(i);
            String originalTransitionName = ViewAnimationHelper.getTransitionName(view);
            String newTransitionNameToApply = null;
            // Views with no transition name are skipped and keep their null name.
            if (originalTransitionName != null) {
                // Linear scan of the map for each view. The first entry in iteration order whose
                // value equals the name wins.
                Iterator<Map.Entry<String, String>> it = this.val$sharedElementTransitionNames.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry<String, String> entry = it.next();
                    if (originalTransitionName.equals(entry.getValue())) {
                        newTransitionNameToApply = entry.getKey();
                        break;
                    }
                }
                // If no value matched, the name is set to null. For example, name "a" with map
                // {x→a} becomes "x", but with map {x→b} it becomes null.
                view.setTransitionName(newTransitionNameToApply);
            }
        }
    }
}
