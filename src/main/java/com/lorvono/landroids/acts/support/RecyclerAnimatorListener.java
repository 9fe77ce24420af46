/*
 * Listens to one item's move animation. On end it detaches itself, reports the move as finished,
 * drops the holder from the animator's running moves and lets the animator check whether all
 * animations are done. On cancel it clears any leftover translation.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerAnimatorListener extends ListItemAnimator.AnimListenerAdapter {
   public final ListItemAnimator animator;
   public final RecyclerView.ViewHolder holder;
   public final int fromX;
   public final int fromY;
   public final ViewPropertyAnimator2 state;

   public RecyclerAnimatorListener(ListItemAnimator animator, RecyclerView.ViewHolder holder, int fromX, int fromY, ViewPropertyAnimator2 state) {
      super();
      this.animator = animator;
      this.holder = holder;
      this.fromX = fromX;
      this.fromY = fromY;
      this.state = state;
   }

   @Override
   public void onAnimationEnd(View view) {
      // Cleared first so that later animations run through state do not call back here.
      this.state.setListener(null);
      this.animator.dispatchMoveFinished(this.holder);
      this.animator.moveAnimations.remove(this.holder);
      ListItemAnimator.dispatchFinishedWhenDone(this.animator);
   }

   @Override
   public void onAnimationStart(View view) {
      // Throwing null raises a NullPointerException when no animator was supplied.
      if (this.animator == null) {
         throw null;
      }
   }

   @Override
   public void onAnimationCancel(View view) {
      // Only axes that had a nonzero start offset are reset to 0.
      if (this.fromX != 0) {
         view.setTranslationX(0.0F);
      }

      if (this.fromY != 0) {
         view.setTranslationY(0.0F);
      }

   }
}
