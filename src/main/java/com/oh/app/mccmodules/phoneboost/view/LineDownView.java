/*
 * Draws 20 thin white vertical lines that slide down, fade and stretch as an animator's fraction
 * rises. updateLine sets one line's position, alpha and length from the fraction and asks for a
 * redraw. onDraw paints each line whose visible flag is set, from startY downward. onSizeChanged
 * records the height used for travel, and any AnimatorSet in the animator field is cancelled on
 * detach.
 */
package com.oh.app.mccmodules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.CollectionUtils;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.ArrayList;
import java.util.Random;

/**
 * 描述: 加速页下面的那个从上往下滴的小东西
 */
public final class LineDownView extends View {
    public Paint paint;
    public float offset;
    public int viewWidth;
    public int viewHeight;
    public final int lineCount;
    public final Random random;
    public AnimatorSet animator;
    public final ArrayList<Line> lines;

    public LineDownView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        this.lines = new ArrayList<>();
        this.random = new Random();
        Paint linePaint = new Paint(1);
        // 1.5dp is converted to pixels for the stroke width; colour -1 is opaque white, whose
        // alpha onDraw overrides for each line.
        linePaint.setStrokeWidth(CollectionUtils.dpToPx(1.5F));
        linePaint.setColor(-1);
        this.paint = linePaint;
        this.lineCount = 20;
        int i = 0;
        final int count = this.lineCount;
        // Adds exactly lineCount lines; the guard stops the do-while from adding one when the
        // count is zero.
        if (0 < count) {
            do {
                ++i;
                this.lines.add(new LineDownView.Line());
            } while (i < count);
        }

    }

    // 动画帧：按进度下移线条，同时淡出并拉长
    public static final void updateLine(LineDownView.Line line, LineDownView view, ValueAnimator animator) {
        Preconditions.checkNotNull(line, StringDecoder.decode(""));
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        float height = view.viewHeight;
        // Travel spans one view height: with height 1000, baseY 0 and fraction 0.25, startY
        // becomes 250.
        line.startY = animator.getAnimatedFraction() * height + line.baseY;
        float maxAlpha = line.maxAlpha;
        // Alpha falls as the line moves: at fraction 0.25 with maxAlpha 127, 0.75 * 127 = 95.25,
        // which truncates to 95, and it reaches 0 at fraction 1.
        line.alpha = (int) ((1 - animator.getAnimatedFraction()) * maxAlpha);
        float maxLength = line.maxLength;
        // Length grows from 0 to maxLength over the same run, so the line gets longer while it
        // fades.
        line.length = animator.getAnimatedFraction() * maxLength;
        view.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        for (LineDownView.Line line : this.lines) {
            if (line.visible) {
                this.paint.setAlpha(line.alpha);
                float x = line.lineX;
                float y = line.startY;
                // x is used for both ends, which keeps each line vertical.
                canvas.drawLine(x, y, x, y + line.length, this.paint);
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
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    public static final class Line {
        public long startTime = 0L;
        public boolean visible;
        public float startY = 0.0F;
        public float baseY = 0.0F;
        public float length = 0.0F;
        /**
         * Upper bound for length in updateLine, taken from
         * CollectionUtils.Companion.getDuration(450).
         */
        public float maxLength = CollectionUtils.Companion.getDuration(450);
        public int alpha = 127;
        public int maxAlpha = 127;
        public float lineX = 0.0F;

    }
}
