package com.lorvono.landroids.acts.support;

import java.util.ArrayList;

public class DeferredListTask implements Runnable {
   public final ArrayList items;

   public DeferredListTask(FragmentTransitions items, ArrayList items1) {
      this.items = items1;
   }

   @Override
   public void run() {
      TransitionUtils.setViewsVisibility((ArrayList)this.items, 4);
   }
}
