/*
 * Draws two concentric hexagon outlines, a translucent outer one and a more opaque inner one, each
 * faded through a shared mask bitmap that turns in opposite directions for the two rings. The
 * constructor hands the source hexagonPath to a helper, and onSizeChanged fits that path's bounds
 * into two inset boxes to build the outer and inner paths that onDraw strokes. The static update
 * methods are animator callbacks that write rotation, clipRadius or alpha and then request a
 * redraw. When clipEnabled is set, drawing is confined to a circle of clipRadius about the view
 * centre.
 */
package com.oh.app.mccmodules.junkclean.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class TwoHexagonBorderView extends View {
    /**
     * whiteBorderPaint strokes the inner hexagon and translucentBorderPaint the outer one; onDraw
     * also uses each as its layer paint, so the paint's alpha is applied again when that layer is
     * composited.
     */
    public final Paint whiteBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint translucentBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the stroke already in the layer only where the mask bitmap has alpha, scaled by
     * that alpha.
     */
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path hexagonPath = new Path();
    public final Path clipPath = new Path();
    public final Path outerHexagonPath = new Path();
    public final Path innerHexagonPath = new Path();

    /**
     * Decoded once per view during field initialisation, right after super(), and reused for both
     * rings on every frame.
     */
    public final Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_main_circle_mask);

    public boolean clipEnabled;
    /**
     * Radius of the circular clip, used only when clipEnabled is true and overwritten by
     * updateClipRadius while that animation runs.
     */
    public float clipRadius = AnalyticsHub.CollectionUtils.dpToPx(180);
    /**
     * Angle in degrees applied to the mask: +rotation for the outer ring and -rotation for the
     * inner ring.
     */
    public float rotation;

    public AnimatorSet animatorSet;

    public TwoHexagonBorderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        whiteBorderPaint.setStyle(Paint.Style.STROKE);
        whiteBorderPaint.setColor(AnalyticsHub.CollectionUtils.getColor(R.color.white_60_transparent));
        whiteBorderPaint.setStrokeWidth(AnalyticsHub.CollectionUtils.dpToPx(4.15F));

        translucentBorderPaint.setStyle(Paint.Style.STROKE);
        translucentBorderPaint.setColor(AnalyticsHub.CollectionUtils.getColor(R.color.white_40_transparent));
        translucentBorderPaint.setStrokeWidth(AnalyticsHub.CollectionUtils.dpToPx(4.15F));

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        AnalyticsHub.CollectionUtils.register(StringDecoder.decode(""), hexagonPath);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        // ScaleToFit.CENTER keeps the aspect ratio of these source bounds, so the hexagon is
        // scaled uniformly and centred in each box rather than stretched.
        RectF src = new RectF();
        hexagonPath.computeBounds(src, true);
        // The outer box is inset 10.43dp on every side and the inner box 42.9dp, so on a 300dp
        // square view the inner box is 300 - 85.8 = 214.2dp wide.
        RectF outer = new RectF(AnalyticsHub.CollectionUtils.dpToPx(10.43F), AnalyticsHub.CollectionUtils.dpToPx(10.43F),
                        width - AnalyticsHub.CollectionUtils.dpToPx(10.43F), height - AnalyticsHub.CollectionUtils.dpToPx(10.43F));
        RectF inner = new RectF(AnalyticsHub.CollectionUtils.dpToPx(42.9F), AnalyticsHub.CollectionUtils.dpToPx(42.9F),
                        width - AnalyticsHub.CollectionUtils.dpToPx(42.9F), height - AnalyticsHub.CollectionUtils.dpToPx(42.9F));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, outer, Matrix.ScaleToFit.CENTER);
        // Each transform reads the unchanged hexagonPath and writes into its own destination path,
        // so repeated size changes do not compound the scaling.
        hexagonPath.transform(matrix, outerHexagonPath);
        matrix.setRectToRect(src, inner, Matrix.ScaleToFit.CENTER);
        hexagonPath.transform(matrix, innerHexagonPath);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        if (clipEnabled) {
            // The circle is rebuilt on every frame because clipRadius can change between frames.
            clipPath.reset();
            clipPath.addCircle(getWidth() / 2F, getHeight() / 2F, clipRadius, Path.Direction.CCW);
            canvas.clipPath(clipPath);
        }
        // Each hexagon is masked by the rotating bitmap inside its own layer
        int saveCount = canvas.saveLayer(0F, 0F, getWidth(), getHeight(), translucentBorderPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(outerHexagonPath, translucentBorderPaint);
        canvas.save();
        // Scale and rotation are both applied about the view centre, so the enlarged bitmap stays
        // centred while it spins.
        canvas.scale(1.5F, 1.5F, getWidth() / 2F, getHeight() / 2F);
        canvas.rotate(rotation, getWidth() / 2F, getHeight() / 2F);
        canvas.drawBitmap(maskBitmap, (getWidth() - maskBitmap.getWidth()) / 2F,
                (getHeight() - maskBitmap.getHeight()) / 2F, maskPaint);
        // restore removes the scale and rotation before restoreToCount composites the layer, so
        // the inner ring starts from the untransformed canvas.
        canvas.restore();
        canvas.restoreToCount(saveCount);

        saveCount = canvas.saveLayer(0F, 0F, getWidth(), getHeight(), whiteBorderPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(innerHexagonPath, whiteBorderPaint);
        canvas.save();
        canvas.scale(1.5F, 1.5F, getWidth() / 2F, getHeight() / 2F);
        // The negated angle turns the inner ring's mask the opposite way to the outer ring's mask.
        canvas.rotate(-rotation, getWidth() / 2F, getHeight() / 2F);
        canvas.drawBitmap(maskBitmap, (getWidth() - maskBitmap.getWidth()) / 2F,
                (getHeight() - maskBitmap.getHeight()) / 2F, maskPaint);
        canvas.restore();
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Copying the field into a local means the null check and cancel act on the same
        // reference.
        AnimatorSet set = animatorSet;
        if (set != null) {
            set.cancel();
        }
    }

    public static final void updateAlpha(TwoHexagonBorderView view, ValueAnimator animator) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        // Expects the animator to produce Float values; any other type fails the cast.
        view.setAlpha((Float) animator.getAnimatedValue());
    }

    public static final void updateClipRadius(TwoHexagonBorderView view, ValueAnimator animator) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        view.clipRadius = (Float) animator.getAnimatedValue();
        // Alpha falls as the animation advances: fraction 0 gives 1, fraction 0.5 gives 0.5 and
        // the end gives 0. postInvalidate works from any thread.
        view.setAlpha(1 - animator.getAnimatedFraction());
        view.postInvalidate();
    }

    public static final void updateRotation(TwoHexagonBorderView view, ValueAnimator animator) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        // Four full turns over the animation
        view.rotation = animator.getAnimatedFraction() * 1440;
        // For example, fraction 0.25 gives 360 degrees and fraction 1 gives 1440 degrees.
        view.postInvalidate();
    }

}
