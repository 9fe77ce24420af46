/*
 * Drains one batch of holders handed over by an AnimationQueue. Each holder is logged and offered
 * to its own ScanGate hook if it has one. Unless the hook claims it, the holder is dispatched
 * through the queue, and in every case it is recorded in the queue's completed list. Afterwards
 * the batch list is emptied and removed from the queue's pending collection.
 */
package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class HolderAnimationRunnable implements Runnable {
    public final ArrayList holders;
    public final AnimationQueue animator;

    public HolderAnimationRunnable(AnimationQueue animationQueue, ArrayList movedHolders) {
        super();
        this.animator = animationQueue;
        holders = movedHolders;
    }

    @Override
    public void run() {
        int index = 0;
        for (RecyclerView.a0 holder : (ArrayList<RecyclerView.a0>) holders) {
            AnimationQueue animator = this.animator;
            // newIndex is the holder's position in the batch, taken before the increment, so the
            // first holder gets 0.
            int newIndex = index;
            index++;
            if (animator == null) {
                throw null;
            }
            AppLog.log(Strings.decode(""), holder.ẞ, holder.㩫());
            boolean needsDispatch = true;
            if (holder instanceof ScanGate) {
                ScanGate anim = (ScanGate) holder;
                AnimationQueue.HolderCallback agent = animator.new HolderCallback(holder);
                // When a ScanGate holder's shouldSkip returns true, the holder handles its own
                // animation and the queue's dispatch is skipped; it is still added to completed
                // below.
                needsDispatch = !anim.shouldSkip(agent, animator.config, newIndex);
            }
            if (needsDispatch) {
                animator.dispatch(holder, newIndex);
            }
            animator.completed.add(holder);
        }
        // The list is cleared before it is removed, so any other reference to it also sees an
        // empty batch.
        holders.clear();
        animator.pending.remove(holders);
    }
}
