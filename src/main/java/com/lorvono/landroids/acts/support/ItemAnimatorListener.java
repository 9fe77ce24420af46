/*
 * Animator listener for one item's move animation in RecyclerItemAnimator. It holds the holder,
 * its view, the x and y offsets and the ViewPropertyAnimator that drives the animation.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final RecyclerItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View itemView;
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    public ItemAnimatorListener(RecyclerItemAnimator owner, RecyclerView.ViewHolder holder,
                                int deltaX, View view, int deltaY, ViewPropertyAnimator animator) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.itemView = view;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (owner == null) throw null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel only snaps the view back to zero translation on the axes that moved; the
        // finishing bookkeeping is left to onAnimationEnd.
        if (deltaX != 0) {
            itemView.setTranslationX(0f);
        }
        if (deltaY != 0) {
            itemView.setTranslationY(0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detaching the listener first keeps this end callback from firing again when the view's
        // animator is reused. Then the move is reported, the holder leaves pendingAnimations, and
        // the owner is asked to run what remains.
        this.animator.setListener(null);
        owner.dispatchMoveFinished(holder);
        owner.pendingAnimations.remove(holder);
        owner.runPendingAnimations();
    }
}
