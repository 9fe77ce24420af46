/*
 * A Glide LifecycleListener whose start, stop and destroy callbacks all do nothing.
 */
package com.lorvono.landroids.acts.support;

import com.bumptech.glide.manager.LifecycleListener;

public class EmptyLifecycleListener implements LifecycleListener {

   @Override
   public void onDestroy() {
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onStop() {
   }
}
