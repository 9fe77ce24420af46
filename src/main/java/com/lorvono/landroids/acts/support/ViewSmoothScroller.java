package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewSmoothScroller extends CenterSmoothScroller {
   public final ScrollHelper scrollHelper;

   public ViewSmoothScroller(ScrollHelper helper, Context context) {
      super(context);
      this.scrollHelper = helper;
   }

   @Override
   public float calculateSpeedPerPixel(DisplayMetrics metrics) {
      return 100.0F / metrics.densityDpi;
   }

   @Override
   public int calculateTimeForDistance(int distance) {
      return Math.min(100, super.calculateTimeForDistance(distance));
   }

   @Override
   public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
      ScrollHelper helper = this.scrollHelper;
      int[] distances = helper.calculateSnapDistance(helper.recyclerView.getLayoutManager(), targetView);
      int dx = distances[0];
      int dy = distances[1];
      int distance = Math.max(Math.abs(dx), Math.abs(dy));
      int time = (int)Math.ceil(this.calculateTimeForDistance(distance) / 0.3356);
      if (time > 0) {
         action.update(dx, dy, time, this.decelerateInterpolator);
      }

   }
}
