/*
 * Draws a 270-degree arc track with a thinner progress arc over it, whose extent is the sweepAngle
 * field. animateToAngle runs a linear ValueAnimator from currentAngle to a target. Each frame goes
 * through applyAnimatedValue, which stores the value, redraws and notifies the optional listener.
 * The animating flag is set by the animator's start and end callbacks, and it makes non-forced
 * calls return while an animation runs.
 */
package com.oh.app.mccmodules.wifisecurity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ArcView extends View {
   /**
    * 圆弧画笔
    */
   public final Paint arcPaint;

   /**
    * 进度条画笔
    */
   public final Paint progressPaint;

   /**
    * 正在执行动画中
    */
   public AtomicBoolean animating;

   /**
    * 扫过的弧度
    */
   public float sweepAngle;

   /**
    * 当前角度
    */
   public float currentAngle;

   /**
    * 角度进度 0 - ...
    */
   public Function1<? super Float, NoResult> angleProgressListener;

   /**
    * 动画执行速度 °/ms
    */
   public float animationSpeed;

   /**
    * 最近一次的动画
    */
   public ValueAnimator animator;
/*---------------- public -------------------*/

   /**
    * 设置进度值监听器
    */
   public final void setAngleProgressListener(Function1<? super Float, NoResult> angleProgressListener) {
      Preconditions.checkNotNull(angleProgressListener, StringDecoder.decode(""));
      this.angleProgressListener = angleProgressListener;
   }

   /**
    * 设置进度条的颜色
    */
   public final void setProgressColor(int color) {
      // setColor does not invalidate the view, so the new color appears on the next redraw.
      progressPaint.setColor(color);
   }

   /**
    * 动画旋转到某一角度
    *
    * @param angle 目标角度
    */
   public final void animateToAngle(final float angle, boolean isForce) {
      /*正在执行动画中，禁止其他动画的执行*/
      if (!isForce && animating.get()) return;

      /*停下仍在执行的上一个动画, 从当前扫过的角度开始*/
      if (animator != null) {
         // Cancelling a running animator fires its onAnimationEnd, which sets currentAngle to the
         // old target and clears animating; reassigning from sweepAngle afterwards makes the new
         // animation start where the arc was actually drawn.
         animator.cancel();
         currentAngle = sweepAngle;
      }

      // With nothing to travel, no animator is created.
      if (angle == currentAngle) return;

      /*angle != currentAngle*/
      ValueAnimator obj = ValueAnimator.ofFloat(currentAngle, angle);
      animator = obj;
      // Duration is distance over speed, truncated to whole ms: 0 to 135 degrees at 0.3 degrees
      // per ms gives 450 ms, and 200 down to 50 gives about 500 ms, since the absolute difference
      // is used.
      obj.setDuration((long) (Math.abs(angle - currentAngle) / animationSpeed));
      obj.setInterpolator(new LinearInterpolator());
      obj.addListener(new AnimatorListenerAdapter() {
         public void onAnimationEnd(Animator anim) {
            currentAngle = angle;
            animating.set(false);
         }

         public void onAnimationStart(Animator anim) {
            animating.set(true);
         }
      });
      obj.addUpdateListener(animation -> applyAnimatedValue(this, animation));
      obj.start();
   }
   public ArcView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);




      Preconditions.checkNotNull(context, StringDecoder.decode(""));
      Preconditions.checkNotNull(context, StringDecoder.decode(""));
      Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      Paint arc = newPaint;
      String pattern = StringDecoder.decode("");
      int color = Color.parseColor(pattern);
      arc.setColor(color);
      // Both strokes are centered on the same oval in onDraw, so 2 dp of the 18 dp track shows on
      // each side of the 14 dp progress arc.
      arc.setStrokeWidth(ScreenUtils.dp(18.0F));
      Paint.Style str = Paint.Style.STROKE;
      arc.setStyle(str);
      this.arcPaint = arc;
      newPaint = new Paint(1);
      Paint progress = newPaint;
      pattern = StringDecoder.decode("");
      color = Color.parseColor(pattern);
      progress.setColor(color);
      progress.setStrokeWidth(ScreenUtils.dp(14.0F));
      str = Paint.Style.STROKE;
      progress.setStyle(str);
      this.progressPaint = progress;


      animating = new AtomicBoolean(false);

      animationSpeed = 0.3F;

   }

   public void onDraw(Canvas canvas) {




      Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
      super.onDraw(canvas);

      // This bounding oval is shared by both arcs: inset 24 dp on three sides, with its bottom 60
      // pixels above the view's bottom edge.
      float left = ScreenUtils.dp(24.0F);
      float top = ScreenUtils.dp(24.0F);
      float right = (float) this.getWidth() - ScreenUtils.dp(24.0F);
      float bottom = (float) this.getHeight() - 60.0F;
      // Angles run clockwise from 3 o'clock, so 134 plus 270 ends at 404, which is 44 degrees,
      // leaving a 90-degree gap at the bottom.
      float startAngle = 134.0F;
      float sweepAngle = 270.0F;
      boolean useCenter = false;
      Paint paint = arcPaint;
      canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, useCenter, paint);


      // The progress arc is drawn after the track so it sits on top, starting from the same angle.
      left = ScreenUtils.dp(24.0F);
      top = ScreenUtils.dp(24.0F);
      right = (float) this.getWidth() - ScreenUtils.dp(24.0F);
      bottom = (float) this.getHeight() - 60.0F;
      startAngle = 134.0F;
      sweepAngle = this.sweepAngle;
      useCenter = false;
      paint = progressPaint;
      canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, useCenter, paint);
   }

   /**
    * The animated value must be a non-null Float, and the listener gets the same value that was
    * just stored for drawing.
    */
   public static final void applyAnimatedValue(ArcView view, ValueAnimator animator) {
      Preconditions.checkNotNull(view, StringDecoder.decode(""));
      Object animatedValue = animator.getAnimatedValue();
      if (animatedValue == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         view.sweepAngle = ((Float) animatedValue).floatValue();
         view.invalidate();
         Function1<? super Float, NoResult> listener = view.angleProgressListener;
         if (listener != null) {

            listener.invoke(Float.valueOf(view.sweepAngle));
         }

      }
   }
}
