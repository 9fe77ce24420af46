/*
 * Draws a horizontal bar: a full-size rectangle in the background paint, then a rectangle from the
 * left edge whose width is the progress fraction of the view width. setProgress stores the
 * fraction and requests a redraw, and onDraw reads it.
 */
package com.oh.app.mccmodules.wifisecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class ScanProgressBar extends View {
   public final Paint backgroundPaint;
   public final Paint progressPaint;
   public float progress;

   public final float getProgress() {
      return this.progress;
   }

   /**
    * postInvalidate schedules the redraw through the view's message queue, so progress may be set
    * from a background thread.
    */
   public final void setProgress(float value) {
      this.progress = value;
      this.postInvalidate();
   }

   public void onDraw(Canvas canvas) {

      Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
      super.onDraw(canvas);

      float left = 0.0F;
      float top = 0.0F;
      float right = (float) this.getWidth();
      float bottom = (float) this.getHeight();
      Paint paint = this.backgroundPaint;
      canvas.drawRect(left, top, right, bottom, paint);

      left = 0.0F;
      top = 0.0F;
      // Progress is a fraction of the width: on a 300 px wide view, 0.25 fills 75 px, 0 fills
      // nothing and 1 fills the whole bar.
      right = (float) this.getWidth() * this.progress;
      bottom = (float) this.getHeight();
      paint = this.progressPaint;
      canvas.drawRect(left, top, right, bottom, paint);
   }

   public ScanProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs, 0);

      Preconditions.checkNotNull(context, StringDecoder.decode(""));
      Preconditions.checkNotNull(context, StringDecoder.decode(""));
      // Both paints fill, with colors read from resources at construction.
      Paint newPaint = new Paint(1);
      Paint background = newPaint;
      int color = context.getResources().getColor(R.color.white_40_transparent);
      background.setColor(color);
      Paint.Style str = Paint.Style.FILL;
      background.setStyle(str);
      this.backgroundPaint = background;
      newPaint = new Paint(1);
      Paint progress = newPaint;
      color = context.getResources().getColor(R.color.white_100_transparent);
      progress.setColor(color);
      str = Paint.Style.FILL;
      progress.setStyle(str);
      this.progressPaint = progress;

   }
}
