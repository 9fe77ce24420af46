/*
 * Starts the move animations for one batch of RecyclerView holders, then removes that batch from
 * its AnimationQueue. Each MoveInfo's holder is added to the queue's animatingHolders and its view
 * is animated back to zero translation over moveDuration. A MoveAnimationListener receives the
 * queue, holder, deltas and animator.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MoveAnimationRunner implements Runnable {
    public final AnimationQueue queue;
    public final ArrayList moves;

    @Override // java.lang.Runnable
    public void run() {
        for (AnimationQueue.MoveInfo moveInfo : (ArrayList<AnimationQueue.MoveInfo>) this.moves) {
            RecyclerView.ViewHolder viewHolder = moveInfo.holder;
            int fromX = moveInfo.fromX;
            int fromY = moveInfo.fromY;
            int toX = moveInfo.toX;
            int toY = moveInfo.toY;
            AnimationQueue animationQueue = this.queue;
            if (animationQueue != null) {
                View view = viewHolder.itemView;
                int deltaX = toX - fromX;
                int deltaY = toY - fromY;
                // Only axes that actually moved are animated: a holder moved from (0, 40) to (0,
                // 0) animates translationY alone.
                if (deltaX != 0) {
                    ViewCompat.animate(view).translationX(0.0f);
                }
                if (deltaY != 0) {
                    ViewCompat.animate(view).translationY(0.0f);
                }
                // The holder is registered as animating before the animation starts, so the queue
                // already tracks it when the listener's callbacks run.
                animationQueue.animatingHolders.add(viewHolder);
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
                animator.setDuration(animationQueue.moveDuration);
                MoveAnimationListener moveListener = new MoveAnimationListener(animationQueue, viewHolder, deltaX, deltaY, animator);
                // the listener is only attached while the animated view is still alive
                animator.setListener(moveListener);
                animator.start();
            } else {
                throw null;
            }
        }
        // Clearing the list and removing it from moveLists marks the batch as done, so it isn't
        // run a second time.
        this.moves.clear();
        this.queue.moveLists.remove(this.moves);
    }

    public MoveAnimationRunner(AnimationQueue animationQueue, ArrayList arrayList) {
        this.queue = animationQueue;
        this.moves = arrayList;
    }
}
