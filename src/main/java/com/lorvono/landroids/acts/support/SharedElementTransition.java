/*
 * Base for a transition backend that handles transitions as plain Objects. Subclasses create,
 * merge and target transitions, while the helpers here walk view trees and move transition names.
 * findNamedViews and captureTransitioningViews collect views from a hierarchy.
 * captureTransitionNames and remapSharedElements swap names between outgoing and incoming shared
 * elements, and remapSharedElements restores them at the next pre-draw. getBoundsOnScreen computes
 * an epicenter rectangle in screen coordinates, and runWithTransition here simply runs its action
 * at once.
 */
package com.lorvono.landroids.acts.support;

import androidx.core.os.CancellationSignal;
import androidx.core.view.OneShotPreDrawListener;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("UnknownNullness")
public abstract class SharedElementTransition {
    public abstract Object cloneTransition(Object transition);

    /**
     * Recursively maps each visible view's transition name to that view, parent before children in
     * index order. A hidden view is skipped along with its whole subtree, and a later view with
     * the same name replaces an earlier one.
     */
    public void findNamedViews(Map<String, View> namedViews, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String transitionName = ViewAnimationHelper.getTransitionName(view);
            if (transitionName != null) {
                namedViews.put(transitionName, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    findNamedViews(namedViews, viewGroup.getChildAt(i));
                }
            }
        }
    }

    public abstract void setEpicenterView(Object transition, View inView);

    public abstract void setTargetViews(Object transition, ArrayList<View> views);

    public abstract void addTargets(Object transition, ArrayList<View> oldTargets,
            ArrayList<View> newTargets);

    public abstract Object mergeTransitionsTogether(Object transition1, Object transition2,
            Object transition3);

    public abstract Object mergeTransitions(Object transition1, Object transition2, Object transition3);

    public abstract void setEpicenterRect(Object transitionObj, Rect epicenter);

    /**
     * Collects the views a transition should animate: visible leaf views, plus visible groups
     * marked as transition groups, which are added whole instead of their children. Example: a
     * visible plain layout holding a visible button and a gone text view adds only the button.
     */
    public void captureTransitioningViews(ArrayList<View> transitioningViews,
            View view) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup.isTransitionGroup()) {
                    transitioningViews.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        captureTransitioningViews(transitioningViews, viewGroup.getChildAt(i));
                    }
                }
            } else {
                transitioningViews.add(view);
            }
        }
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Returns each view's transition name in order and clears it on the view, so the returned list
     * is the only record until the names are written back. Null names are kept to hold their
     * positions.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> views) {
        ArrayList<String> transitionNames = new ArrayList<>();
        int numSharedElements = views.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = views.get(i);
            transitionNames.add(ViewAnimationHelper.getTransitionName(view));
            view.setTransitionName(null);
        }
        return transitionNames;
    }

    public abstract void replaceTargets(Object transitionObj, View tempView, ArrayList<View> newTargets);

    public abstract void scheduleHideTargets(Object transitionObj,
            Object enterTransition, ArrayList<View> enteringViews,
            Object exitTransition, ArrayList<View> exitingViews,
            Object sharedElementTransition, ArrayList<View> sharedElements);

    /**
     * Compares by identity within only the first numBefore entries. numBefore must not exceed
     * views.size().
     */
    public static boolean containsBefore(List<View> views, View view, int numBefore) {
        for (int i = 0; i < numBefore; i++) {
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    public abstract void swapSharedElementTargets(Object transitionObj,
            ArrayList<View> sharedElementsOut, ArrayList<View> sharedElementsIn);

    /**
     * The default ignores the container, the transition and the cancellation signal, and runs the
     * action synchronously.
     */
    public void runWithTransition(AnimationHost animationHostContainer,
            Object transitionObject, CancellationSignal args, final Runnable runnable) {
        runnable.run();
    }

    /**
     * Clears names on the outgoing views and gives each incoming view the name of the outgoing
     * view that maps to it. Example: if outgoing view i is named "a" and the mapping sends "a" to
     * "b", the incoming view whose saved name is "b" gets "a". The loop bound is
     * enterViews.size(), so sharedElements and enterTransitionNames need at least that many
     * entries, and every named outgoing view needs a mapping entry.
     */
    public void remapSharedElements(View tempExtViewholder,
            final ArrayList<View> sharedElements, final ArrayList<View> enterViews,
            final ArrayList<String> enterTransitionNames,
            Map<String, String> sharedElementNameMapping) {

        int numSharedElements = enterViews.size();
        ArrayList<String> enterTransitionNamesTemp = new ArrayList<>();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedElements.get(i);
            String transitionName = ViewAnimationHelper.getTransitionName(view);
            enterTransitionNamesTemp.add(transitionName);
            if (transitionName != null) {
                view.setTransitionName(null);
                String targetValue = sharedElementNameMapping.get(transitionName);
                // The search stops at the first match. An incoming view with no match keeps the
                // name it already had.
                for (int j = 0; j < numSharedElements; j++) {
                    String sourceKey = enterTransitionNames.get(j);
                    if (targetValue.equals(sourceKey)) {
                        enterViews.get(j).setTransitionName(transitionName);
                        break;
                    }
                }
            }
        }

        // Restoration waits for the next pre-draw of tempExtViewholder, so the swapped names last
        // only until that frame. Incoming views get their saved names back, and outgoing views get
        // the names kept in enterTransitionNamesTemp.
        OneShotPreDrawListener.add(tempExtViewholder, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < numSharedElements; i++) {
                    ViewAnimationHelper.setTransitionName(enterViews.get(i),
                            enterTransitionNames.get(i));
                    sharedElements.get(i).setTransitionName(enterTransitionNamesTemp.get(i));
                }
            }
        });
    }

    /**
     * Leaves epicenter untouched if the view is not laid out. Otherwise it maps the view's box
     * through its own matrix, then through each ancestor's scroll, matrix and position up to the
     * root, adds the root's screen location, and rounds the result.
     */
    public void getBoundsOnScreen(View view, Rect epicenter) {
        if (!ViewAnimationHelper.isLaidOut(view)) {
            return;
        }
        RectF bounds = new RectF();
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        view.getMatrix().mapRect(bounds);
        // Example: a 100x50 view with an identity matrix at left 10, top 20 becomes (10, 20, 110,
        // 70) in parent coordinates.
        bounds.offset(view.getLeft(), view.getTop());

        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            // Scroll is subtracted before the parent's matrix is applied, because children are
            // drawn shifted by the parent's scroll.
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }

        int[] screenLoc = new int[2];
        view.getRootView().getLocationOnScreen(screenLoc);
        bounds.offset(screenLoc[0], screenLoc[1]);
        // Math.round turns the float box into whole pixels, so 10.5 becomes 11.
        epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right),
                Math.round(bounds.bottom));
    }
}
