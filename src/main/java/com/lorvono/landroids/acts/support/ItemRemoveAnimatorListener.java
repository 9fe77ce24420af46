/*
 * Listener for one item's remove animation in RecyclerItemAnimator. When the animation ends, it
 * resets the view and reports the removal as finished.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ItemRemoveAnimatorListener extends AnimatorListenerAdapter {
    public final RecyclerItemAnimator itemAnimator;
    public final RecyclerItemAnimator.ItemHolderInfo info;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;

    @Override
    public void onAnimationStart(Animator animator) {
        RecyclerItemAnimator animationManager = this.itemAnimator;
        RecyclerView.ViewHolder holder = this.info.viewHolder;
        if (animationManager == null) {
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The listener is detached first, so this instance is not called again if the view's
        // animator is reused for a later animation.
        this.viewAnimator.setListener(null);
        // Restores full opacity and zero offsets, so a recycled view is not shown faded or
        // shifted.
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        // Order matters: the holder is reported finished and removed from removeAnimationsList
        // before dispatchFinished runs, so that call no longer finds it in the list.
        this.itemAnimator.dispatchRemoveFinished(this.info.viewHolder);
        this.itemAnimator.removeAnimationsList.remove(this.info.viewHolder);
        this.itemAnimator.dispatchFinished();
    }

    public ItemRemoveAnimatorListener(RecyclerItemAnimator animationManager, RecyclerItemAnimator.ItemHolderInfo viewHolderInfo, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.itemAnimator = animationManager;
        this.info = viewHolderInfo;
        this.viewAnimator = viewPropertyAnimator;
        this.itemView = view;
    }
}
