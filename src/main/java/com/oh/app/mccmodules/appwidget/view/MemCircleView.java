/*
 * Draws a thin circular progress ring: a full track circle with a progress arc over it, whose
 * sweep is set by setPercent. The constructor fixes the sizes in density-independent units.
 * onMeasure turns the measured size into the arc bounds, and onDraw paints both arcs into them.
 */
package com.oh.app.mccmodules.appwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class MemCircleView extends View {

    public static final int TRACK_COLOR = Color.parseColor(StringDecoder.decode(""));
    public static final int PROGRESS_COLOR;

    public final RectF arcBounds = new RectF();
    public float strokeWidth;
    public float sweepAngle;
    public int arcInset;
    public int defaultWidth;
    public int defaultHeight;
    public final Paint trackPaint = new Paint();
    public final Paint progressPaint = new Paint();

    public MemCircleView(Context context, AttributeSet attr) {
        super(context, attr);

        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));

        // At density 2.0 this gives a 2.6 px stroke, a 2 px inset and a 64 by 64 px default size.
        float dp = context.getResources().getDisplayMetrics().density;

        strokeWidth = 1.3f * dp;

        arcInset = (int) dp;
        defaultWidth = (int) (32f * dp);
        defaultHeight = defaultWidth;

        sweepAngle = 0f;

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setAntiAlias(true);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(PROGRESS_COLOR);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize uses the default only when the parent leaves the size unspecified.
        // Otherwise it takes the size from the spec.
        int width = View.getDefaultSize(defaultWidth, widthMeasureSpec);
        int height = View.getDefaultSize(defaultHeight, heightMeasureSpec);

        float inset = strokeWidth / 2;
        // Also inset by half the stroke, since a stroke is centred on its path. With a 64 px size,
        // a 2 px inset and a 2.6 px stroke, the bounds run from 3.3 to 60.7.
        arcBounds.set(arcInset + inset, arcInset + inset, width - arcInset - inset, height - arcInset - inset);

        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canvas == null) {
            return;
        }

        // Draw the arc of the angle.
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // Starts at minus 90 degrees, the top of the circle, and sweeps clockwise for positive
        // angles.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
    }

    /**
     * Values outside 0 to 100 are clamped first. For example, 45 gives 0.45 times 360, a 162
     * degree sweep drawn on the next onDraw.
     */
    public final void setPercent(int percent) {
        // Normalize the percentage.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }

        // Convert percentage to angle.
        sweepAngle = percent / 100f * 360f;

        // Redraw the view.
        invalidate();
    }

    static {
        PROGRESS_COLOR = Color.parseColor(StringDecoder.decode(""));
    }
}
