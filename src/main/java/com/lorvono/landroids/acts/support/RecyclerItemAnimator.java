package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/** An item animator keeping the holders whose animations are running, by kind. */
public abstract class RecyclerItemAnimator extends SimpleItemAnimator {

    public ArrayList<RecyclerView.ViewHolder> animations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> removeAnimationsList = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> pendingAnimations = new ArrayList<>();

    /** Tells the listeners all animations are finished once none is running. */
    public void dispatchFinished() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /** A holder whose animation runs. */
    public static class ItemHolderInfo {
        public RecyclerView.ViewHolder viewHolder;
    }
}
