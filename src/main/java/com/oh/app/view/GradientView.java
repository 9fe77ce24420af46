/*
 * Draws a green or red background: either a diagonal two-color gradient filling the whole view,
 * or, when showRibbon is set, a wave-shaped gradient with a dots bitmap clipped inside it and two
 * ribbon bands along its lower edge. onSizeChanged builds the wave and ribbon paths in unit
 * coordinates, scales them by the view width and shifts them down. applyColors picks the red or
 * green set and either applies it at once or starts a short animator, whose updates go through
 * updateColors. Because LinearGradient fixes its colors and endpoints when built,
 * updateGradientShader must run after every size or color change, before the next onDraw.
 */
package com.oh.app.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.common.R;

/**
 * Main gradient view with animated color transitions and dynamic shapes.
 */
public final class GradientView extends View {
    /**
     * Length in milliseconds of the color transition started by applyColors when animated is true.
     */
    private static final long COLOR_ANIMATION_DURATION = 160L;
    /**
     * Set only from the show_ribbon XML attribute and false otherwise; onDraw uses it to choose
     * the wave drawing or the plain rectangle.
     */
    public boolean showRibbon;

    /**
     * Decoded once in the constructor and drawn in onDraw bottom-aligned and clipped to the wave.
     */
    public final Bitmap dotsBitmap;
    public final Paint bitmapPaint;
    public final Paint gradientPaint;
    public final Paint ribbonPaint1;
    public final Paint ribbonPaint2;
    public final Path wavePath;
    public final Path ribbonPathFront;
    public final Path ribbonPathBack;
    /**
     * Shared by the four color blends in updateColors.
     */
    public final ArgbEvaluator colorEvaluator;

    // Live colors (will be animated)
    public int currentTopColor;
    public int currentBottomColor;
    public int currentRibbonColor1;
    public int currentRibbonColor2;

    // Predefined color sets
    public final int topRedColor;
    public final int bottomRedColor;
    public final int ribbonRedColor1;
    public final int ribbonRedColor2;

    public final int topGreenColor;
    public final int bottomGreenColor;
    public final int ribbonGreenColor1;
    public final int ribbonGreenColor2;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dotsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_home_background_dots);
        wavePath = new Path();
        ribbonPathFront = new Path();
        ribbonPathBack = new Path();
        colorEvaluator = new ArgbEvaluator();

        // All eight colors are read through AppContext.context rather than the constructor's
        // context argument.
        topRedColor = ContextColors.getColor(AppContext.context, R.color.main_scan_view_background_top_red);
        bottomRedColor = ContextColors.getColor(AppContext.context, R.color.main_scan_view_background_bottom_red);
        ribbonRedColor1 = ContextColors.getColor(AppContext.context, R.color.main_scan_view_background_ribbon_red_1);
        ribbonRedColor2 = ContextColors.getColor(AppContext.context, R.color.main_scan_view_background_ribbon_red_2);

        topGreenColor = ContextColors
                .getColor(AppContext.context, R.color.main_scan_view_background_top_green);
        bottomGreenColor = ContextColors
                .getColor(AppContext.context, R.color.main_scan_view_background_bottom_green);
        ribbonGreenColor1 = ContextColors.getColor(AppContext.context, R.color.main_scan_view_background_ribbon_green_1);
        ribbonGreenColor2 = ContextColors.getColor(AppContext.context, R.color.main_scan_view_background_ribbon_green_2);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gradientPaint.setColor(topGreenColor);

        ribbonPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        ribbonPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        ribbonPaint1.setColor(ribbonGreenColor1);
        // A half-dp stroke on top of the fill slightly thickens the front ribbon; ribbonPaint2
        // keeps the default stroke width.
        ribbonPaint1.setStrokeWidth(AnalyticsHub.CollectionUtils.dpToPx(0.5f));

        ribbonPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        ribbonPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        ribbonPaint2.setColor(ribbonGreenColor2);

        // Initialize colors
        currentTopColor = topGreenColor;
        // The view starts on the green set, the same state that applyColors(false, false)
        // produces.
        currentBottomColor = bottomGreenColor;
        currentRibbonColor1 = ribbonGreenColor1;
        currentRibbonColor2 = ribbonGreenColor2;

        // attrs is null when the view is created in code, and then showRibbon stays false.
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.GradientView);

            showRibbon = attributes.getBoolean(R.styleable.GradientView_show_ribbon, showRibbon);
            attributes.recycle();
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final float width = (float) w;
        final float height = (float) h;
        // Share of the height left below a width-sized square by which the shapes are pushed down.
        final float circleYPercent = 0.95f;

        // Wave shape in unit coordinates, scaled to the view width below
        wavePath.reset();
        // Unit coordinates: x runs from 0 to 1 across the width and y uses the same unit, so the
        // wave drops from the top-right to 0.866 and curves left to 0.838.
        wavePath.moveTo(1f, 0f);
        wavePath.lineTo(1f, 0.866f);
        wavePath.cubicTo(
                0.871f, 0.934f,
                0.709f, 0.980f,
                0.551f, 0.980f
        );
        wavePath.cubicTo(
                0.364f, 0.980f,
                0.170f, 0.922f,
                0f, 0.838f
        );
        wavePath.lineTo(0f, 0.838f);

        // The front ribbon's upper edge follows the wave's bottom curve in reverse, and its lower
        // edge runs slightly below it, forming a thin closed band.
        ribbonPathFront.reset();
        ribbonPathFront.moveTo(0f, 0.817f);
        ribbonPathFront.cubicTo(0.137f, 0.911f,
                0.348f, 0.980f,
                0.551f, 0.980f
        );
        ribbonPathFront.cubicTo(
                0.709f, 0.980f,
                0.871f, 0.934f,
                1f, 0.866f
        );
        ribbonPathFront.lineTo(1.0f, 0.870f);
        ribbonPathFront.cubicTo(0.883f, 0.940f,
                0.703f, 0.986f,
                0.500f, 0.986f
        );
        ribbonPathFront.cubicTo(0.297f, 0.986f,
                0.117f, 0.941f,
                0f, 0.870f
        );
        ribbonPathFront.close();

        // The back ribbon is a second band starting just under the front one and ending at 0.826
        // on the right, so it does not reach the right edge.
        ribbonPathBack.reset();
        ribbonPathBack.moveTo(0f, 0.871f);
        ribbonPathBack.cubicTo(0.117f, 0.941f,
                0.297f, 0.987f,
                0.500f, 0.987f
        );
        ribbonPathBack.cubicTo(0.619f, 0.987f,
                0.730f, 0.971f,
                0.826f, 0.944f
        );
        ribbonPathBack.cubicTo(0.722f, 0.980f,
                0.594f, 1.001f,
                0.456f, 1.001f
        );
        ribbonPathBack.cubicTo(0.278f, 1.001f,
                0.116f, 0.966f,
                0.001f, 0.910f
        );
        ribbonPathBack.lineTo(0.001f, 0.871f);
        ribbonPathBack.close();

        final Matrix scaleMatrix = new Matrix();
        // Both axes are scaled by the width to keep the curve's proportions. For a 1080x1920 view
        // the y offset is 0.95 * (1920 - 1080) = 798, so unit y 0.866 lands near 0.866 * 1080 +
        // 798 = 1733 px. When the height is less than the width the offset is negative and the
        // shapes move up.
        scaleMatrix.setScale(width, width);
        scaleMatrix.postTranslate(0f, circleYPercent * (height - width));

        wavePath.transform(scaleMatrix);
        ribbonPathFront.transform(scaleMatrix);
        ribbonPathBack.transform(scaleMatrix);
        // These points are added after the transform, so they are already in pixels: the wave's
        // last point at the left edge joins the top-left and top-right corners, and the closed
        // path covers everything above the curve.
        wavePath.lineTo(0f, 0f);
        wavePath.lineTo(width, 0f);
        wavePath.close();

        // Update gradient shader
        updateGradientShader();
    }

    /**
     * Builds a gradient running from the top-right corner (width, 0) to the bottom-left corner (0,
     * height), with CLAMP holding the end colors beyond that line. It reads the current size, so
     * it only fits once layout has happened.
     */
    public final void updateGradientShader() {
        Shader shader = new LinearGradient(
                getWidth(),
                0f,
                0f,
                getHeight(),
                currentTopColor,
                currentBottomColor,
                Shader.TileMode.CLAMP
        );
        gradientPaint.setShader(shader);
    }

    /**
     * Body of the animator's update listener: each of the four from/to pairs is blended by the
     * ARGB evaluator at the animation's fraction, stored as the current colors, and then the
     * shader is rebuilt and a redraw is requested. With the linear interpolator set in
     * applyColors, the fraction at 80 ms of 160 is 0.5, halfway between each pair.
     */
    public static final void updateColors(GradientView self, int fromTopColor, int toTopColor, int fromBottomColor, int toBottomColor, int fromRibbonColor1, int toRibbonColor1, int fromRibbonColor2, int toRibbonColor2, final ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(self, StringDecoder.decode(""));
        // The animated fraction is used rather than the animated value, and under the linear
        // interpolator the two are equal.
        final float fraction = valueAnimator.getAnimatedFraction();
        Object obj = self.colorEvaluator.evaluate(fraction, fromTopColor, toTopColor);
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            self.currentTopColor = (Integer) obj;
            obj = self.colorEvaluator.evaluate(fraction, fromBottomColor, toBottomColor);
            if (obj == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            } else {
                self.currentBottomColor = (Integer) obj;
                obj = self.colorEvaluator
                        .evaluate(fraction, fromRibbonColor1, toRibbonColor1);
                if (obj == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                } else {
                    self.currentRibbonColor1 = (Integer) obj;
                    obj = self.colorEvaluator
                            .evaluate(fraction, fromRibbonColor2, toRibbonColor2);
                    if (obj == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    } else {
                        self.currentRibbonColor2 = (Integer) obj;
                        // Only the gradient needs a new shader; the ribbon colors are applied to
                        // their paints in onDraw.
                        self.updateGradientShader();
                        self.postInvalidate();
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (canvas == null) {
            return;
        }

        // In ribbon mode the draw order is wave, dots and then ribbons, so the ribbons end up on
        // top of the wave's lower edge.
        if (showRibbon) {
            // Draw the main wave with color transition
            canvas.drawPath(wavePath, gradientPaint);

            // Draw the dots background masked by the wave
            canvas.save();
            // save and restore limit the clip to the dots bitmap, so the ribbons drawn after it
            // are not clipped.
            canvas.clipPath(wavePath);
            // The bitmap's bottom lines up with the view's bottom: a 1920 px view and a 600 px
            // bitmap give y = 1320, and the clip keeps only the part inside the wave.
            canvas.drawBitmap(dotsBitmap, 0f, getHeight() - dotsBitmap.getHeight(), bitmapPaint);
            canvas.restore();

            // Draw the ribbon decoration
            ribbonPaint1.setColor(currentRibbonColor1);
            canvas.drawPath(ribbonPathFront, ribbonPaint1);
            ribbonPaint2.setColor(currentRibbonColor2);
            // The back ribbon is drawn second, so it covers the front ribbon wherever the two
            // overlap.
            canvas.drawPath(ribbonPathBack, ribbonPaint2);
        } else {
            // Just draw a simple gradient rectangle
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), gradientPaint);
        }
    }

    /**
     * isRed chooses the red or green set for all four colors, and animated chooses an immediate
     * switch or a 160 ms transition.
     */
    public void applyColors(boolean isRed, boolean animated) {
        int newTopColor = isRed ? topRedColor : topGreenColor;
        int newBottomColor = isRed ? bottomRedColor : bottomGreenColor;
        int newRibbonColor1 = isRed ? ribbonRedColor1 : ribbonGreenColor1;
        int newRibbonColor2 = isRed ? ribbonRedColor2 : ribbonGreenColor2;

        // The immediate path sets the targets, rebuilds the shader and requests one redraw.
        if (!animated) {
            currentTopColor = newTopColor;
            currentBottomColor = newBottomColor;
            currentRibbonColor1 = newRibbonColor1;
            currentRibbonColor2 = newRibbonColor2;
            updateGradientShader();
            postInvalidate();
            return;
        }

        // The start colors are whatever is current now, so a transition started partway through
        // another one begins from the partly blended colors.
        final int fromTopColor = currentTopColor;
        final int fromBottomColor = currentBottomColor;
        final int fromRibbonColor1 = currentRibbonColor1;
        final int fromRibbonColor2 = currentRibbonColor2;

        // Runs from 0 to 1, and each frame calls updateColors with the captured start colors and
        // target colors.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(COLOR_ANIMATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> updateColors(this, fromTopColor, newTopColor, fromBottomColor,
                newBottomColor, fromRibbonColor1, newRibbonColor1, fromRibbonColor2, newRibbonColor2, animation));
        animator.start();
    }
}
