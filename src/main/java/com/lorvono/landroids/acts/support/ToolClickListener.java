/*
 * Click listener shared by the tool entries of a ToolsView. The index chosen at construction
 * selects which tool activity to open, and the held view supplies the Context used to start it.
 * Index 0 opens the compass, 1 the calculator, 2 the level meter, 3 the marquee and 4 the ruler.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oh.minitools.ToolsView;
import com.oh.minitools.calculator.CalculatorActivity;
import com.oh.minitools.compass.CompassActivity;
import com.oh.minitools.levelmeter.LevelActivity;
import com.oh.minitools.marquee.MarqueeActivity;
import com.oh.minitools.ruler.RulerActivity;

public final class ToolClickListener implements View.OnClickListener {

      public final int index;
      /**
       * Held as Object but cast to ToolsView on every click, so it must be a ToolsView.
       */
      public final Object view;

      @Override
      public final void onClick(View clickedView) {
         int index = this.index;
         Object target;
         Class activityClass;
         Context context;
         if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        // Any index outside 0 to 4 throws, a NullPointerException from throw null,
                        // instead of starting an activity.
                        throw null;
                     } else {
                        target = this.view;
                        context = ((ToolsView)target).getContext();
                        activityClass = RulerActivity.class;
                        // Each branch starts an explicit Intent for its class from the view's own
                        // context.
                        context.startActivity(new Intent(context, activityClass));
                     }
                  } else {
                     target = this.view;
                     context = ((ToolsView)target).getContext();
                     activityClass = MarqueeActivity.class;
                     context.startActivity(new Intent(context, activityClass));
                  }
               } else {
                  target = this.view;
                  context = ((ToolsView)target).getContext();
                  activityClass = LevelActivity.class;
                  context.startActivity(new Intent(context, activityClass));
               }
            } else {
               target = this.view;
               context = ((ToolsView)target).getContext();
               activityClass = CalculatorActivity.class;
               context.startActivity(new Intent(context, activityClass));
            }
         } else {
            target = this.view;
            context = ((ToolsView)target).getContext();
            activityClass = CompassActivity.class;
            context.startActivity(new Intent(context, activityClass));
         }
      }

   /**
    * The index is not checked here; a bad value only fails when the view is clicked.
    */
   public ToolClickListener(int index, Object view) {
      this.index = index;
      this.view = view;
   }
}
