package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ItemRemoveAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationManager itemAnimator;
    public final AnimationManager.ViewHolderInfo info;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;

    @Override
    public void onAnimationStart(Animator animator) {
        AnimationManager animationManager = this.itemAnimator;
        RecyclerView.a0 holder = this.info.holder;
        if (animationManager == null) {
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.viewAnimator.setListener(null);
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.itemAnimator.dispatchRemoveFinished(this.info.holder);
        this.itemAnimator.pendingRemovals.remove(this.info.holder);
        this.itemAnimator.dispatchFinishedWhenDone();
    }

    public ItemRemoveAnimatorListener(AnimationManager animationManager, AnimationManager.ViewHolderInfo viewHolderInfo, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.itemAnimator = animationManager;
        this.info = viewHolderInfo;
        this.viewAnimator = viewPropertyAnimator;
        this.itemView = view;
    }
}
