package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

/**
 * A tab icon drawn from two paths that the subclass builds for the view's size: filled in the primary colour
 * when its tab is selected, outlined in grey otherwise.
 */
public abstract class BaseShapeView extends View {
    public final Path path = new Path();
    public final Path path2 = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean positive;
    public int fillAlpha = 255;

    public BaseShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
    }

    public abstract void buildPaths(Path path, Path path2, int width, int height);

    public final void setPositive(boolean positive) {
        this.positive = positive;
        this.fillAlpha = positive ? 255 : 0;
        invalidate();
    }

    public final void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPaths(path, path2, w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setAlpha(255 - fillAlpha);
        canvas.drawPath(path, paint);
        canvas.drawPath(path2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextColors.getColor(getContext(), R.color.primary_green));
        paint.setAlpha(fillAlpha);
        canvas.drawPath(path, paint);
        canvas.drawPath(path2, paint);
    }
}
