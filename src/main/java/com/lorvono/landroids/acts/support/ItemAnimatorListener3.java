/*
 * Listener for one change animation of a list item. When the animation ends, it detaches itself,
 * resets the item view's alpha and translation, and reports the holder as finished. It then
 * removes the holder from changeAnimations and lets the item animator check whether all of its
 * animations are done.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimatorListener3 extends ListItemAnimator.AnimListenerAdapter {

    public final ViewPropertyAnimator2 mDispatcher;
    public final View mItemView;
    public final ListItemAnimator mItemAnimator;
    public final ListItemAnimator.ChangeInfo mHolderInfo;

    public ItemAnimatorListener3(final ListItemAnimator mItemAnimator, final ListItemAnimator.ChangeInfo mHolderInfo,
                                 final ViewPropertyAnimator2 mDispatcher, final View mContainerView) {
        super();
        this.mItemAnimator = mItemAnimator;
        this.mHolderInfo = mHolderInfo;
        this.mDispatcher = mDispatcher;
        this.mItemView = mContainerView;
    }

    @Override
    public void onAnimationEnd(final View view) {
        this.mDispatcher.setListener(null);
        // Restores alpha 1 and zero offset, so a reused view does not appear faded or shifted.
        this.mItemView.setAlpha(1.0f);
        this.mItemView.setTranslationX(0.0f);
        this.mItemView.setTranslationY(0.0f);
        this.mItemAnimator.dispatchAnimationFinished(this.mHolderInfo.holder);
        this.mItemAnimator.changeAnimations.remove(this.mHolderInfo.holder);
        // Runs after the removal, so the holder no longer counts as running when the check
        // happens.
        ListItemAnimator.dispatchFinishedWhenDone(this.mItemAnimator);
    }

    @Override
    public void onAnimationStart(final View view) {
        ListItemAnimator itemAnimator = this.mItemAnimator;
        RecyclerView.ViewHolder holder = this.mHolderInfo.holder;
        if (itemAnimator == null) {
            throw null;
        }
    }
}
