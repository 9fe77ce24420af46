package com.lorvono.landroids.acts.support;

public class EmptyLifecycleListener implements LifecycleCallbacks {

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
