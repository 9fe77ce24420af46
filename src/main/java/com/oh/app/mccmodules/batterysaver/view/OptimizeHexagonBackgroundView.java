/*
 * Draws a faint, thick, round-capped outline of a path that is parsed once in the constructor and
 * refitted to the view on every size change. The constructor prepares the paint and fills
 * sourcePath. onSizeChanged scales sourcePath into scaledPath, and onDraw strokes scaledPath.
 * Until the first size change, scaledPath is still an empty Path, so nothing is drawn.
 */
package com.oh.app.mccmodules.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.UiUtils;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class OptimizeHexagonBackgroundView extends View {
    public final Paint strokePaint;
    public final Path sourcePath;
    public final Path scaledPath;

    public OptimizeHexagonBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Paint paint;
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-1);
        paint.setStrokeWidth(UiUtils.Companion.dpToPx(7.3f));
        // This must come after setColor because setColor also replaces the alpha. White at 46 of
        // 255 gives roughly 18% opacity.
        paint.setAlpha(46);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint = paint;
        this.sourcePath = new Path();
        this.scaledPath = new Path();
        
        String pathData = StringDecoder.decode("");
        UiUtils.Companion.parsePath(pathData, this.sourcePath);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fit the source path into the view, inset by the stroke width on every side
        RectF bounds = new RectF();
        this.sourcePath.computeBounds(bounds, true);
        // The inset equals the full stroke width, while the stroke spreads only half its width
        // outside the path, so the outline stays inside the view. For example, at a density of 2,
        // w=200 gives an inset of 14.6px and a target of 14.6 to 185.4.
        RectF targetRect = new RectF(UiUtils.Companion.dpToPx(7.3f), UiUtils.Companion.dpToPx(7.3f), (float)w - UiUtils.Companion.dpToPx(7.3f), (float)h - UiUtils.Companion.dpToPx(7.3f));
        Matrix matrix = new Matrix();
        // CENTER keeps the path's aspect ratio and centres it in the target rather than stretching
        // it.
        matrix.setRectToRect(bounds, targetRect, Matrix.ScaleToFit.CENTER);
        // The result is written into scaledPath and sourcePath is left unchanged, so each resize
        // scales from the original geometry.
        this.sourcePath.transform(matrix, this.scaledPath);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        canvas.drawPath(this.scaledPath, this.strokePaint);
    }
}
