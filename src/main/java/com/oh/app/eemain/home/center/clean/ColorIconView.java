/*
 * Draws one fixed filled shape, given in a 96 by 96 design space, and fades its fill color on
 * request. onSizeChanged rebuilds the shape in view pixels, scaled to the view width and centred
 * vertically, and onDraw fills it with the shared paint. updateColor is meant to be called from a
 * ValueAnimator update listener whose animated value is a float fraction: it blends the current
 * color toward a target, stores the result back into currentColor and the paint, then asks for a
 * redraw.
 */
package com.oh.app.eemain.home.center.clean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class ColorIconView extends View {

    /**
     * Holds the shape in view pixels once onSizeChanged has run; until then it is empty and onDraw
     * draws nothing.
     */
    public final Path path = new Path();
    public final Paint paint = new Paint();
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Both colors are resolved once per instance through the app-wide context, not the context
     * passed to the constructor.
     */
    public int redColor = ContextColors.getColor(AppContext.context, R.color.main_scan_view_background_top_red);
    public final int greenColor = ContextColors.getColor(AppContext.context, R.color.main_scan_view_background_top_green);
    /**
     * The color last given to the paint, and the start point of every blend in updateColor; it
     * begins as greenColor.
     */
    public int currentColor;

    public ColorIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentColor = greenColor;

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentColor);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // this path is built for size 96
        path.reset();
        path.moveTo(80.9f, 41.9f);
        path.cubicTo(82.3f, 41.9f, 83.3f, 42.1f, 83.9f, 42.5f);
        path.cubicTo(84.5f, 42.9f, 84.9f, 43.7f, 85.2f, 44.8f);
        path.cubicTo(83.1f, 55.5f, 82.7f, 63.1f, 83.9f, 67.9f);
        path.cubicTo(85.2f, 72.6f, 89.2f, 78.2f, 96f, 84.8f);
        path.cubicTo(95.5f, 86.3f, 94.5f, 87.7f, 92.9f, 88.9f);
        path.cubicTo(90.6f, 90.7f, 89.3f, 91.7f, 86.7f, 92f);
        path.cubicTo(85f, 92.2f, 80.8f, 92.2f, 74.2f, 92f);
        path.cubicTo(72.5f, 90.1f, 71.4f, 88.2f, 70.8f, 86.2f);
        path.cubicTo(70.2f, 84.2f, 69.8f, 81f, 69.6f, 76.6f);
        path.cubicTo(68.9f, 79.6f, 68.7f, 82.5f, 69f, 85.5f);
        path.cubicTo(69.2f, 88.5f, 69.8f, 90.7f, 70.8f, 92.1f);
        path.lineTo(70.8f, 92.1f);
        path.lineTo(21f, 92.1f);
        path.cubicTo(18.5f, 88.2f, 17f, 84.3f, 16.4f, 80.4f);
        path.cubicTo(15.8f, 76.5f, 16f, 72f, 17.1f, 67.1f);
        path.cubicTo(15.2f, 70.9f, 14.2f, 74.8f, 14.1f, 78.6f);
        path.cubicTo(14f, 82.4f, 14.8f, 86.9f, 16.4f, 92.1f);
        path.lineTo(16.4f, 92.1f);
        path.lineTo(0.9f, 92.1f);
        path.cubicTo(-0.8f, 86.6f, -0.1f, 79.1f, 3.1f, 69.7f);
        path.cubicTo(5.9f, 61.3f, 10.6f, 53.1f, 17.1f, 45.1f);
        path.cubicTo(18.6f, 43.2f, 20.9f, 42.2f, 23.3f, 42.2f);
        path.lineTo(23.3f, 42.2f);
        // The second moveTo starts a separate subpath, and the same paint fills both parts.
        path.moveTo(76.7f, 4.6f);
        path.cubicTo(79.6f, 6.6f, 78.7f, 11.1f, 77.9f, 13.4f);
        path.cubicTo(77.8f, 13.8f, 75f, 18f, 69.5f, 26f);
        path.cubicTo(69.2f, 26.4f, 69.1f, 26.8f, 69.1f, 27.3f);
        path.lineTo(85.6f, 27.2f);
        path.cubicTo(87.3f, 27.2f, 88.8f, 27.6f, 89.9f, 28.4f);
        path.cubicTo(91f, 29.2f, 91.6f, 30.2f, 91.7f, 31.5f);
        path.lineTo(91.7f, 31.7f);
        path.cubicTo(88.1f, 38.7f, 86.3f, 42.3f, 86.1f, 42.6f);
        path.cubicTo(85.9f, 42.9f, 85.8f, 43.2f, 85.6f, 43.6f);
        path.cubicTo(85.8f, 42.4f, 85.6f, 41.5f, 85f, 40.9f);
        path.cubicTo(84.1f, 40.1f, 82.7f, 39.4f, 80.8f, 39.4f);
        path.lineTo(20.8f, 39.4f);
        path.lineTo(20.8f, 39.4f);
        path.cubicTo(20.2f, 39.4f, 19.8f, 39f, 19.8f, 38.4f);
        path.cubicTo(19.8f, 38.2f, 19.9f, 38f, 20f, 37.8f);
        path.lineTo(24.7f, 31.4f);
        path.cubicTo(26.6f, 28.9f, 29.5f, 27.3f, 32.7f, 27.3f);
        path.lineTo(52.5f, 27.2f);
        path.cubicTo(52.9f, 26.7f, 53.3f, 26.1f, 53.7f, 25.5f);
        path.cubicTo(60.3f, 15.1f, 64.2f, 8.9f, 65.3f, 7.4f);
        path.cubicTo(66.8f, 5.3f, 70.9f, 0.5f, 76.7f, 4.6f);
        path.close();

        final Matrix matrix = new Matrix();
        // Only the width sets the scale, so the shape is always exactly w wide and the x offset is
        // zero. For w = 192 and h = 240: scale 2, shapeSize 192, translate (0, 24). If h is less
        // than w, the y offset is negative.
        final float scale = w / 96f;
        matrix.setScale(scale, scale);
        final float shapeSize = 96f * scale;
        matrix.postTranslate(w / 2f - shapeSize / 2f, h / 2f - shapeSize / 2f);
        path.transform(matrix);
    }

    public static final void updateColor(ColorIconView colorIconView, int color, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(colorIconView, StringDecoder.decode(""));
        // The value must be a boxed Float, which the cast unboxes; an Integer here would throw
        // ClassCastException.
        final Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null)
            throw new NullPointerException(StringDecoder.decode(""));
        final float fraction = (float) animatedValue;
        // The blend starts from currentColor, which is overwritten on every frame, so successive
        // frames compound. With fraction 0.5 on two frames, the first lands halfway and the second
        // three quarters of the way to the target.
        final Object evaluate = colorIconView.argbEvaluator.evaluate(fraction, colorIconView.currentColor, color);
        if (evaluate == null)
            throw new NullPointerException(StringDecoder.decode(""));
        colorIconView.currentColor = ((int) evaluate);
        colorIconView.paint.setColor(colorIconView.currentColor);
        // postInvalidate only queues a redraw, and unlike invalidate it may be called off the UI
        // thread.
        colorIconView.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }

        canvas.drawPath(this.path, paint);
    }
}
