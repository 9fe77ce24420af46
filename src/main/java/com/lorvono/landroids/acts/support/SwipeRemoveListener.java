/*
 * Listener for a removal animation. When the view property animation ends, it detaches itself and
 * tells the item animator the removal finished. It then drops the holder from the animator's list
 * of running removals and lets the animator run whatever is pending. A cancel only restores the
 * view's alpha to 1; Android's animators still deliver onAnimationEnd after onAnimationCancel.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRemoveListener extends AnimatorListenerAdapter {
    public final RecyclerItemAnimator adapter;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final RecyclerView.ViewHolder holder;

    public SwipeRemoveListener(RecyclerItemAnimator adapter, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animator) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Nothing to prepare when the removal starts.
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(1);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing the listener first keeps this instance from firing again when the view's reused
        // property animator runs later.
        animator.setListener(null);
        adapter.dispatchRemoveFinished(holder);
        adapter.removeAnimationsList.remove(holder);
        // Runs last, after the holder has left the removal list, so pending work sees the updated
        // state.
        adapter.runPendingAnimations();
    }
}
