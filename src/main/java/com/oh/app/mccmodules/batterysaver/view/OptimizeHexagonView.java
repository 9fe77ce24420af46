/*
 * Draws a progress outline as two mirror-image pieces of the same fitted path, which grow as
 * progress rises. setProgress stores the value and schedules a redraw. onSizeChanged fits the path
 * into the view and builds pathMeasure. onDraw cuts a segment out of the fitted path and strokes
 * it twice, once as is and once flipped horizontally around the view centre. onDraw depends on
 * onSizeChanged having run first, because that is the only place pathMeasure is assigned.
 */
package com.oh.app.mccmodules.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.UiUtils;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class OptimizeHexagonView extends View {
    public final Paint strokePaint = new Paint(1);
    public final Path sourcePath = new Path();
    public final Path scaledPath = new Path();
    public final Path segmentPath = new Path();
    /**
     * Stays null until the first onSizeChanged, and is rebuilt from scaledPath on each one.
     */
    public PathMeasure pathMeasure;
    public int viewWidth;
    public int viewHeight;
    /**
     * Sets the fraction of the half-outline to draw: 0 yields an empty segment and 1 reaches 99%
     * of the path length.
     */
    public float progress;

    public OptimizeHexagonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Paint paint;
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        paint = this.strokePaint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-1);
        paint.setStrokeWidth(UiUtils.Companion.dpToPx(7.3f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        String pathData = StringDecoder.decode("");
        UiUtils.Companion.parsePath(pathData, this.sourcePath);
    }

    public static void getProgress$annotations() {
    }

    public final float getProgress() {
        return this.progress;
    }

    public final void setProgress(float value) {
        this.progress = value;
        // postInvalidate may be called from any thread and schedules onDraw to read the new value.
        this.postInvalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is stored so that onDraw can mirror around the centre.
        this.viewWidth = w;
        this.viewHeight = h;
        // Fit the source path into the view, inset by the stroke width on every side
        RectF bounds = new RectF();
        this.sourcePath.computeBounds(bounds, true);
        RectF targetRect = new RectF(UiUtils.Companion.dpToPx(7.3f), UiUtils.Companion.dpToPx(7.3f), (float)w - UiUtils.Companion.dpToPx(7.3f), (float)h - UiUtils.Companion.dpToPx(7.3f));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, targetRect, Matrix.ScaleToFit.CENTER);
        this.sourcePath.transform(matrix, this.scaledPath);
        // forceClosed is false, so the length covers the first contour as drawn, with no closing
        // edge added.
        this.pathMeasure = new PathMeasure(this.scaledPath, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        // With a length of 1000 and a progress of 0.4, start is 490 and end is 490 + 200 = 690.
        // getSegment pins both values to the range 0..length.
        float start = this.pathMeasure.getLength() * 0.49f;
        float end = this.pathMeasure.getLength() * (0.49f + 0.5f * this.progress);
        // getSegment appends to its destination, so without this reset the segments from earlier
        // frames would build up.
        this.segmentPath.reset();
        // Passing true starts the segment with a moveTo, so it is not joined to any earlier point.
        this.pathMeasure.getSegment(start, end, this.segmentPath, true);
        canvas.drawPath(this.segmentPath, this.strokePaint);
        // Draw the same segment again, mirrored horizontally around the view center
        canvas.save();
        // A -1 x scale about the centre x flips the drawing horizontally. The y pivot has no
        // effect because the y scale is 1.
        canvas.scale(-1.0f, 1.0f, (float)this.viewWidth / 2.0f, (float)this.viewHeight / 2.0f);
        canvas.drawPath(this.segmentPath, this.strokePaint);
        // Restoring the canvas keeps the flip from affecting anything drawn after this view.
        canvas.restore();
    }
}
