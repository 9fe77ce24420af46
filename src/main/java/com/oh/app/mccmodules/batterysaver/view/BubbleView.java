/*
 * Draws colored circles that rise from below the view to above it in one decelerating sweep. The
 * constructor creates 25 bubbles with random alpha and radius and configures bubbleUpAnimator.
 * OptimizeBottomView assigns positions, colors and baseY before starting the animator. Each frame
 * moves every bubble relative to its baseY, recomputes whether it is drawn, and requests a redraw
 * that onDraw services. width and height come from onSizeChanged and are zero until the view is
 * laid out.
 */
package com.oh.app.mccmodules.batterysaver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class BubbleView extends View {

    public int width;
    public int height;
    public final ArrayList<Bubble> bubbles;
    /**
     * The previous bubble's placement, carried from bubble to bubble by OptimizeBottomView so
     * consecutive bubbles are spaced apart rather than clustered.
     */
    public float lastBubbleY;
    public float lastBubbleX;
    public final Random random;
    public Paint paint;
    public final int maxRadius;
    public final int minRadius;
    public final ValueAnimator bubbleUpAnimator;
    public final int bubbleCount;

    public BubbleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        bubbles = new ArrayList<>();
        random = new Random();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which gives the circles smooth edges.
        paint = new Paint(1);
        maxRadius = 17;
        minRadius = 10;
        bubbleCount = 25;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        Preconditions.checkParameterNotNull(ofFloat, StringDecoder.decode(""));
        bubbleUpAnimator = ofFloat;


        for (int index = 0; index < bubbleCount; index++) {
            Bubble bubble = new Bubble();
            // Alpha is 0..254 and radius is 10..16 px, because nextInt's bound is exclusive: 17 −
            // 10 = 7 gives 0..6, plus 10.
            bubble.alpha = random.nextInt(255);
            bubble.radius = random.nextInt(maxRadius - minRadius) + minRadius;
            bubbles.add(bubble);
        }
        bubbleUpAnimator.setDuration(1400L);
        // The animator waits 360 ms, then moves for 1400 ms, slowing toward the end.
        bubbleUpAnimator.setStartDelay(360L);
        bubbleUpAnimator.setInterpolator(new DecelerateInterpolator());
        bubbleUpAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Preconditions.checkNotNull(BubbleView.this, StringDecoder.decode(""));
                Iterator<Bubble> iterator = bubbles.iterator();

                while (iterator.hasNext()) {
                    Bubble next = iterator.next();
                    // Each bubble travels 2 × height over the run. With height 400 and baseY 600,
                    // fraction 0.5 gives y = 600 − 400 = 200. Since baseY lies in [height,
                    // 2·height), fraction 1 leaves every placed bubble in [−height, 0), above the
                    // view.
                    next.y = next.baseY - (((float) (valueAnimator.getAnimatedFraction() * ((float) (height * 2)))));
                    // Hidden while inside the edge band or behind the centered top area
                    next.visible = !((next.y < ((float) next.radius) && next.y > ((float) (height - next.radius))) || (next.y < ((float) (next.radius + AnalyticsHub.CollectionUtils.dpToPx(16))) && (next.x > width / 6.0f && next.x < width / 6.0f * 5)));
                }
                // Schedules onDraw to paint the new positions.
                postInvalidate();
            }
        });
    }

    public final ValueAnimator getBubbleUpAnimator() {
        return bubbleUpAnimator;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        Iterator<Bubble> iterator = bubbles.iterator();

        while (iterator.hasNext()) {
            Bubble next = iterator.next();
            // Visibility is set in the animator update; bubbles not yet updated keep the default
            // false and are skipped.
            if (next.visible) {
                paint.setColor(next.color);
                paint.setAlpha(next.alpha);
                canvas.drawCircle(next.x, next.y, (float) next.radius, paint);
            }

        }
    }

    public static final class Bubble {
        public float x;
        public float y;
        public float baseY;
        public int radius;
        /**
         * -1 is opaque white, used until a palette color is assigned. Alpha is applied separately
         * through Paint.setAlpha, overriding the color's own alpha.
         */
        public int color = -1;
        public int alpha = 255;
        public boolean visible;

        public Bubble() {
        }
    }
}
