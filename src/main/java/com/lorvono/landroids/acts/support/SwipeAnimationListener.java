/*
 * Animator listener for one item animation of a RecyclerItemAnimator. On end it restores the
 * view's alpha and translation, reports the holder finished, drops it from the running animations
 * and calls the animator's overall finish dispatch.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeAnimationListener extends AnimatorListenerAdapter {

    public final RecyclerItemAnimator adapter;
    public final RecyclerItemAnimator.ItemHolderInfo holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public SwipeAnimationListener(RecyclerItemAnimator adapter, RecyclerItemAnimator.ItemHolderInfo holder, ViewPropertyAnimator animate, View view) {
        this.adapter = adapter;
        this.holder = holder;
        this.animator = animate;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        RecyclerItemAnimator itemAnimator = adapter;
        RecyclerView.ViewHolder viewHolder = holder.viewHolder;
        if (itemAnimator == null) {
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The listener is cleared from the ViewPropertyAnimator first, then the view is reset to
        // alpha 1 and zero translation before the holder is reported finished.
        this.animator.setListener(null);
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        adapter.dispatchAnimationFinished(holder.viewHolder);
        // The holder leaves adapter.animations before dispatchFinished is called.
        adapter.animations.remove(holder.viewHolder);
        adapter.dispatchFinished();
    }
}
