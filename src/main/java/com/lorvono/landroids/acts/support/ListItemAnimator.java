package com.lorvono.landroids.acts.support;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/** An item animator keeping the holders whose move and change animations are running. */
public abstract class ListItemAnimator extends SimpleItemAnimator {

    public ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /** Tells the animator's listeners all animations are finished once none is running. */
    public static void dispatchFinishedWhenDone(ListItemAnimator animator) {
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }

    /** Listener of a view's property animation, doing nothing unless overridden. */
    public static class AnimListenerAdapter extends ViewPropertyAnimatorListenerAdapter {
    }

    /** A holder whose change animation runs. */
    public static class ChangeInfo {
        public RecyclerView.ViewHolder holder;
    }
}
