package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;

/** Ends one item's move: puts the view back on cancel and takes the holder off the running list at the end. */
public class MoveAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    public final AnimationQueue queue;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final int deltaY;
    public final ViewPropertyAnimatorCompat animator;

    public MoveAnimationListener(AnimationQueue queue, RecyclerView.ViewHolder holder, int deltaX, int deltaY, ViewPropertyAnimatorCompat animator) {
        this.queue = queue;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(View view) {
        if (deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        animator.setListener(null);
        queue.animatingHolders.remove(holder);
    }
}
