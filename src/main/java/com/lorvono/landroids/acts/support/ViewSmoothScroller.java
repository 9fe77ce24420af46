/*
 * A smooth scroller that moves a RecyclerView so that a target view lands where a SnapHelper says
 * it should. It scrolls at a fixed speed, caps each computed step at 100 ms and slows down at the
 * end.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class ViewSmoothScroller extends LinearSmoothScroller {
   public final SnapHelper scrollHelper;

   public ViewSmoothScroller(SnapHelper helper, Context context) {
      super(context);
      this.scrollHelper = helper;
   }

   @Override
   public float calculateSpeedPerPixel(DisplayMetrics metrics) {
      // Milliseconds per pixel; at 480 dpi this is about 0.208 ms, so each pixel takes less time
      // on denser screens.
      return 100.0F / metrics.densityDpi;
   }

   @Override
   public int calculateTimeForScrolling(int distance) {
      return Math.min(100, super.calculateTimeForScrolling(distance));
   }

   @Override
   public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
      SnapHelper helper = this.scrollHelper;
      int[] distances = helper.calculateDistanceToFinalSnap(getLayoutManager(), targetView);
      int dx = distances[0];
      int dy = distances[1];
      int distance = Math.max(Math.abs(dx), Math.abs(dy));
      // Example at 480 dpi: a 300 px snap gives ceil(62.5) = 63 ms, and 63 / 0.3356 rounds up to
      // 188 ms. Long distances hit the 100 ms cap and give 298 ms.
      int time = (int)Math.ceil(this.calculateTimeForScrolling(distance) / 0.3356);
      // A zero snap distance gives zero time, so no action update is issued.
      if (time > 0) {
         action.update(dx, dy, time, this.mDecelerateInterpolator);
      }

   }
}
