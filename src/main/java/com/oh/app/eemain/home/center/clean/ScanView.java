/*
 * Draws a ring of blades that turns behind a fixed shield-shaped mask, so only the part of the
 * ring inside the shield shows. onSizeChanged builds both shapes for the current size: it scales
 * the shield outline into an offscreen bitmap and the blades into fanPath. onDraw rotates fanPath
 * by the shared rotation field, fills it with currentColor and keeps only the pixels under the
 * mask. setReversed flips the turning direction and switches the colour between green and red,
 * either at once or through a short colour animation that repeatedly calls updateColor.
 */
package com.oh.app.eemain.home.center.clean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.ScanViewAnimationListener;
import com.oh.app.R;

public final class ScanView extends View {

    /**
     * Callbacks for the start and end of a scan; this class only stores the listener in
     * setScanListener and never calls these methods itself.
     */
    public interface ScanListener {
        void onScanStart();

        void onScanEnd();
    }

    /**
     * Shared by every colour animation started in setReversed, which blends through it in
     * updateColor.
     */
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public final int fanRedColor = ContextColors.getColor(AppContext.context, R.color.main_scan_view_fan_red);
    public final int fanGreenColor = ContextColors.getColor(AppContext.context, R.color.main_scan_view_fan_green);

    public final Path fanPath = new Path();
    public final Paint maskPaint = new Paint();
    public final Paint fanPaint = new Paint();

    public final PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Declared after fanGreenColor, so this initializer reads a colour that is already loaded;
     * onDraw copies it into fanPaint on every frame.
     */
    public int currentColor = fanGreenColor;
    public Bitmap maskBitmap;
    public ValueAnimator animator;

    public ScanListener scanListener;

    /**
     * Angle in degrees that onDraw passes to Canvas.rotate; positive values turn clockwise on
     * screen.
     */
    public float rotation;

    /**
     * True means clockwise turning and the red colour; setReversed is the only method in this
     * class that changes it.
     */
    public boolean reverse;
    public boolean running;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setStyle(Paint.Style.FILL);

        fanPaint.setAntiAlias(true);
        fanPaint.setColor(currentColor);
        fanPaint.setStyle(Paint.Style.FILL);

        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        // Each update adds a fixed step and ignores the animated value, so the speed follows the
        // frame rate: 60 updates a second give about 120 degrees a second.
        animator.addUpdateListener(animation -> {
            rotation += reverse ? 2.0004f : -2.0004f;
            // Java's float remainder keeps the sign of the dividend, so forward (negative) turning
            // stays within (-360, 0] and reverse turning within [0, 360).
            rotation %= 360;
            invalidate();
        });
        animator.addListener(new ScanViewAnimationListener(this));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        final Matrix shield_matrix = new Matrix();
        final float scaleBase = w;
        final float scaleHalf = scaleBase / 2F;
        final float translate = h / 2F;

        // The shield artwork sits in a 792-unit square, wider than its own outline, which spans
        // roughly 99.8 to 692.1.
        final float shield_size = 792.0F;

        // Shield outline, later drawn into a bitmap that masks the fan
        final Path maskPath = new Path();
        maskPath.moveTo(410.3F, 62.2F);
        maskPath.lineTo(410.0F, 62.0F);
        maskPath.cubicTo(401.2F, 57.2F, 390.4F, 57.2F, 381.7F, 62.2F);
        maskPath.lineTo(114.1F, 216.6F);
        maskPath.cubicTo(105.3F, 221.7F, 99.8F, 231.2F, 99.8F, 241.5F);
        maskPath.lineTo(99.8F, 550.4F);
        maskPath.cubicTo(99.8F, 560.7F, 105.3F, 570.2F, 114.1F, 575.3F);
        maskPath.lineTo(381.6F, 729.8F);
        maskPath.cubicTo(390.4F, 734.9F, 401.5F, 734.9F, 410.3F, 729.8F);
        maskPath.lineTo(677.8F, 575.3F);
        maskPath.cubicTo(686.6F, 570.2F, 692.1F, 560.7F, 692.1F, 550.4F);
        maskPath.lineTo(692.1F, 241.5F);
        maskPath.cubicTo(692.1F, 231.2F, 686.6F, 221.7F, 677.8F, 216.6F);
        maskPath.lineTo(410.3F, 62.2F);
        maskPath.close();

        final Matrix m = new Matrix();
        // For a 1000-pixel width: 1000 / 792 × 0.8436 ≈ 1.0652, so the 792 box becomes 843.6
        // pixels and is shifted by 500 − 421.8 = 78.2 to centre it horizontally.
        final float shieldScale = scaleBase / shield_size * 0.84360003F;
        m.setScale(shieldScale, shieldScale);
        final float shieldHalf = shieldScale * shield_size / 2F;
        m.postTranslate(scaleHalf - shieldHalf, translate - shieldHalf);
        maskPath.transform(m);

        // Enlarges the centred shield by 1.0464 about the view centre, so the drawn mask covers
        // about 0.8436 × 1.0464 ≈ 0.883 of the width; maskPath itself stays unchanged and only the
        // enlarged copy is drawn.
        shield_matrix.setScale(1.0464001F, 1.0464001F, scaleHalf, translate);
        final Path shieldOffsetPath = new Path();
        maskPath.transform(shield_matrix, shieldOffsetPath);

        // Sized to the whole view so onDraw can draw it at (0, 0) in line with the fan; onDraw
        // depends on this having run first.
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Paint shieldFillPaint = new Paint();
        shieldFillPaint.setAntiAlias(true);
        shieldFillPaint.setColor(0xFFFFFFFF);
        shieldFillPaint.setStyle(Paint.Style.FILL);
        new Canvas(maskBitmap).drawPath(shieldOffsetPath, shieldFillPaint);

        // fanPath is a field and this method can run on every size change, so it is cleared first;
        // otherwise blades from the previous size would pile up.
        fanPath.reset();
        // Nineteen closed four-sided blades, each starting with moveTo and ending with close, laid
        // out in the 761 by 760 artwork space.
        fanPath.moveTo(296.4F, 608.5F);
        fanPath.lineTo(398.7F, 760);
        fanPath.lineTo(332.3F, 738.7F);
        fanPath.lineTo(262.4F, 609.3F);
        fanPath.close();
        fanPath.moveTo(194.2F, 558.1F);
        fanPath.lineTo(226.5F, 568.4F);
        fanPath.lineTo(273.9F, 744.9F);
        fanPath.lineTo(218.1F, 703.2F);
        fanPath.close();
        fanPath.moveTo(376.5F, 622.8F);
        fanPath.lineTo(520.7F, 735.3F);
        fanPath.lineTo(451, 735.5F);
        fanPath.lineTo(344.5F, 634.0F);
        fanPath.close();
        fanPath.moveTo(456.0F, 611.3F);
        fanPath.lineTo(628.9F, 670.7F);
        fanPath.lineTo(563.1F, 693.7F);
        fanPath.lineTo(429.4F, 632.3F);
        fanPath.close();
        fanPath.moveTo(146.2F, 487.6F);
        fanPath.lineTo(173.4F, 507.9F);
        fanPath.lineTo(160.7F, 690.2F);
        fanPath.lineTo(121.6F, 632.6F);
        fanPath.close();
        fanPath.moveTo(710.3F, 574.6F);
        fanPath.lineTo(655.5F, 617.7F);
        fanPath.lineTo(509.1F, 603.2F);
        fanPath.lineTo(527.4F, 574.7F);
        fanPath.close();
        fanPath.moveTo(123.8F, 405.4F);
        fanPath.lineTo(142.9F, 433.4F);
        fanPath.lineTo(71.5F, 601.6F);
        fanPath.lineTo(53.3F, 534.5F);
        fanPath.close();
        fanPath.moveTo(755.9F, 457.3F);
        fanPath.lineTo(718.2F, 515.8F);
        fanPath.lineTo(575.0F, 549.8F);
        fanPath.lineTo(583.1F, 516.8F);
        fanPath.close();
        fanPath.moveTo(129.3F, 320.4F);
        fanPath.lineTo(138.2F, 353.1F);
        fanPath.lineTo(15.9F, 488.9F);
        fanPath.lineTo(20.5F, 419.5F);
        fanPath.close();
        fanPath.moveTo(761.0F, 331.5F);
        fanPath.lineTo(744.4F, 399.1F);
        fanPath.lineTo(620.1F, 477.8F);
        fanPath.lineTo(616.9F, 444.0F);
        fanPath.close();
        fanPath.moveTo(724.9F, 210.9F);
        fanPath.lineTo(731.2F, 280.2F);
        fanPath.lineTo(639.3F, 395.1F);
        fanPath.lineTo(625.4F, 364.2F);
        fanPath.close();
        fanPath.moveTo(162.1F, 241.8F);
        fanPath.lineTo(159.9F, 275.6F);
        fanPath.lineTo(0, 364.2F);
        fanPath.lineTo(27.0F, 300.1F);
        fanPath.close();
        fanPath.moveTo(651.6F, 108.6F);
        fanPath.lineTo(680.1F, 172.1F);
        fanPath.lineTo(630.7F, 310.6F);
        fanPath.lineTo(607.4F, 285.9F);
        fanPath.close();
        fanPath.moveTo(218.6F, 178.1F);
        fanPath.lineTo(205.5F, 209.3F);
        fanPath.lineTo(25.5F, 241.1F);
        fanPath.lineTo(71.9F, 189.2F);
        fanPath.close();
        fanPath.moveTo(549.0F, 35.7F);
        fanPath.lineTo(596.7F, 86.4F);
        fanPath.lineTo(595.0F, 233.5F);
        fanPath.lineTo(565.0F, 217.7F);
        fanPath.close();
        fanPath.moveTo(428.3F, 0.0F);
        fanPath.lineTo(489.9F, 32.5F);
        fanPath.lineTo(536.2F, 172.0F);
        fanPath.lineTo(502.7F, 166.9F);
        fanPath.close();
        fanPath.moveTo(150.4F, 99.0F);
        fanPath.lineTo(292.7F, 136.2F);
        fanPath.lineTo(270.2F, 161.5F);
        fanPath.lineTo(89.6F, 133.0F);
        fanPath.close();
        fanPath.moveTo(302.5F, 5.5F);
        fanPath.lineTo(371.4F, 16.1F);
        fanPath.lineTo(460.6F, 133.0F);
        fanPath.lineTo(427.3F, 139.1F);
        fanPath.close();
        fanPath.moveTo(253.9F, 39.1F);
        fanPath.lineTo(376.4F, 120.6F);
        fanPath.lineTo(346.9F, 137.2F);
        fanPath.lineTo(185.4F, 51.4F);
        fanPath.close();

        final float fan_size = 761.0F;

        final Matrix m1 = new Matrix();
        // For a 1000-pixel width: 1000 / 761 × 0.768 ≈ 1.0092, so the blades span 768 pixels and
        // start 116 pixels from the left edge.
        final float fanScale = scaleBase / fan_size * 0.768F;
        m1.setScale(fanScale, fanScale);
        // The fan artwork is 761 wide and 760 high
        m1.postTranslate(scaleHalf - fan_size * fanScale / 2F, translate - fanScale * 760.0F / 2F);
        fanPath.transform(m1);
    }

    /**
     * Called on each frame of a colour animation; it maps the elapsed fraction to a blended
     * colour, so at fraction 0.5 the fan sits halfway between startColor and endColor.
     */
    public static final void updateColor(ScanView scanView, int startColor, int endColor, ValueAnimator animation) {
        final float fraction = animation.getAnimatedFraction();
        final Object data = scanView.argbEvaluator.evaluate(fraction, startColor, endColor);
        scanView.currentColor = (Integer) data;
        scanView.invalidate();
    }

    /**
     * Same step and wrap as the constructor's update listener, but with the step size passed in;
     * the direction comes from reverse at the moment of each call.
     */
    public static final void updateRotation(ScanView scanView, float rotationD, ValueAnimator animation) {
        scanView.rotation += scanView.reverse ? rotationD : -rotationD;
        scanView.rotation %= 360;
        scanView.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn without a canvas.
        if (canvas == null) return;

        final float w = getWidth();

        final float h = getWidth();

        // The fan and mask are composed in an offscreen layer so that DST_IN clears only the fan's
        // pixels and not anything already under the view.
        final int layer = canvas.saveLayer(0, 0, w, h, maskPaint, Canvas.ALL_SAVE_FLAG);

        // The rotation is kept inside its own save so that the restore below removes it before the
        // mask is drawn; the shield stays still while only the blades turn.
        canvas.save();
        canvas.rotate(rotation, w / 2F, h / 2F);
        // Picks up any colour change from setReversed or updateColor since the last frame.
        fanPaint.setColor(currentColor);
        canvas.drawPath(fanPath, fanPaint);

        canvas.restore();

        // Keep only the part of the fan that lies inside the shield mask
        maskPaint.setXfermode(dstInXfermode);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        // Cleared right away so later uses of maskPaint, including the next saveLayer, start
        // without DST_IN.
        maskPaint.setXfermode(null);

        canvas.restoreToCount(layer);
    }

    public final void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    /**
     * Does nothing if the direction is unchanged, so a repeated call neither recolours nor starts
     * another animation.
     */
    public final void setReversed(boolean reversed, boolean animated) {
        if (reverse == reversed) {
            return;
        }
        reverse = reversed;

        final int destColor = reversed ? fanRedColor : fanGreenColor;
        if (!animated) {
            currentColor = destColor;
            invalidate();
            return;
        }

        // The blend starts from the colour currently shown, so flipping back during a running
        // blend continues from its in-between shade.
        final int srcColor = currentColor;
        // A local animator that lasts 160 milliseconds and is separate from the rotation animator
        // held in the field.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(160);
        animator.addUpdateListener(animation -> updateColor(this, srcColor, destColor, animation));
        animator.start();
    }

}
