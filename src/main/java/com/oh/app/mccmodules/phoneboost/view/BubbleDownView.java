/*
 * Draws a field of 25 circles that move down the view as an animator's fraction rises. The
 * constructor gives each Bubble a random alpha and radius. updateBubble places one bubble per
 * animator frame and asks for a redraw, and onDraw paints every bubble whose visible flag is set.
 * onSizeChanged records the size that updateBubble uses, and any AnimatorSet in the animator field
 * is cancelled on detach.
 */
package com.oh.app.mccmodules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.ArrayList;
import java.util.Random;

/**
 * 描述:加速页下面的气泡背景
 */
public final class BubbleDownView extends View {

    public Paint paint;
    public float offset;
    public final int maxRadius;
    public final int minRadius;
    /**
     * Zero until onSizeChanged runs; an update before layout moves no bubble, because the travel
     * distance is twice this height.
     */
    public int viewWidth;
    public int viewHeight;
    public final int bubbleCount;
    public final Random random;
    public AnimatorSet animator;
    public final ArrayList<BubbleDownView.Bubble> bubbles;
    public float progress;

    public BubbleDownView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        this.bubbles = new ArrayList<>();
        this.random = new Random();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edges.
        this.paint = new Paint(1);
        this.maxRadius = 17;
        this.minRadius = 10;
        this.bubbleCount = 25;

        for (int i = 0; i < this.bubbleCount; ++i) {
            BubbleDownView.Bubble bubble = new BubbleDownView.Bubble();
            // nextInt(255) gives 0 to 254, so a bubble never starts fully opaque.
            bubble.alpha = this.random.nextInt(255);
            // nextInt(7) plus 10 gives radii from 10 to 16, so maxRadius itself is never reached.
            bubble.radius = this.random.nextInt(this.maxRadius - this.minRadius) + this.minRadius;
            this.bubbles.add(bubble);
        }

    }

    // 动画帧：按进度下移气泡并更新其可见性
    public static final void updateBubble(BubbleDownView.Bubble bubble, BubbleDownView view, ValueAnimator animator) {
        Preconditions.checkNotNull(bubble, StringDecoder.decode(""));
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        float baseY = bubble.baseY;
        // Travel spans two view heights: with height 800, baseY 0 and fraction 0.5, centerY
        // becomes 800, the bottom edge.
        float distance = view.viewHeight * 2;
        float y = animator.getAnimatedFraction() * distance + baseY;
        bubble.centerY = y;
        int radius = bubble.radius;
        // False only when y is below the radius and also above height minus radius, which needs a
        // view shorter than twice the radius; with height 100 and radius 10, every y keeps the
        // bubble visible.
        bubble.visible = !(y < radius) || !(y > view.viewHeight - radius);
        view.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        for (BubbleDownView.Bubble bubble : this.bubbles) {
            if (bubble.visible) {
                // Bubble.color defaults to -1, opaque white, and the setAlpha call after it
                // replaces that alpha with the bubble's own.
                this.paint.setColor(bubble.color);
                this.paint.setAlpha(bubble.alpha);
                canvas.drawCircle(bubble.centerX, bubble.centerY, bubble.radius, this.paint);
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet set = this.animator;
        if (set != null) {
            set.cancel();
        }
    }

    @Override
    public void onSizeChanged(int wisdth, int h, int oldw, int oldh) {
        super.onSizeChanged(wisdth, h, oldw, oldh);
        this.viewWidth = wisdth;
        this.viewHeight = h;
    }

    public static final class Bubble {
        public int color = -1;
        public int alpha = 255;
        public long startTime;
        public float centerY = 0.0F;
        public float centerX = 0.0F;
        public float baseY = 0.0F;
        public int radius;
        public boolean visible;
    }
}
