/*
 * Reports whether a view or any view beneath it has a LayoutTransition that is currently changing
 * layout, walking the tree depth-first and stopping at the first hit. It also holds a shared
 * MarginLayoutParams of MATCH_PARENT size with all margins zero.
 */
package com.lorvono.landroids.acts.support;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LayoutTransitionChecker {
   public static final ViewGroup.MarginLayoutParams ZERO_MARGINS;
   public LinearLayoutManager layoutManager;

   static {
      ZERO_MARGINS = new ViewGroup.MarginLayoutParams(-1, -1);
      ZERO_MARGINS.setMargins(0, 0, 0, 0);
   }

   public LayoutTransitionChecker(LinearLayoutManager layoutManager) {
      this.layoutManager = layoutManager;
   }

   /**
    * A plain View gives false, and so does a group with no running transition anywhere beneath it.
    */
   public static boolean isLayoutTransitioning(View view) {
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;
         LayoutTransition transition = group.getLayoutTransition();
         if (transition != null && transition.isChangingLayout()) {
            return true;
         } else {
            int childCount = group.getChildCount();

            for(int i = 0; i < childCount; ++i) {
               if (isLayoutTransitioning(group.getChildAt(i))) {
                  return true;
               }
            }
         }
      }

      return false;
   }
}
