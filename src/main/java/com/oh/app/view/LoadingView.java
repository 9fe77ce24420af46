/*
 * Draws a loading spinner: a ring shaped as a rounded hexagon in shapeColor, with two opposite
 * gradient wedges turning inside the ring. onSizeChanged renders three bitmaps at view size: the
 * ring in color, the ring as an alpha-only mask, and the two wedges. onDraw draws the colored
 * ring, then draws the mask in an offscreen layer and composites the rotated wedge bitmap onto it
 * with SRC_IN, so the wedges show only where the ring is. A repeating 1200 ms animator maps its 0
 * to 1 value to rotationAngle in degrees; it is started after construction and on attach, and
 * cancelled on detach.
 */
package com.oh.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.common.R;

public final class LoadingView extends View {
    /**
     * These defaults are parsed once per instance, and the matching XML attributes replace them
     * when present.
     */
    public int shapeColor = Color.parseColor(StringDecoder.decode(""));
    public int arcStartColor = Color.parseColor(StringDecoder.decode(""));
    public int arcEndColor = Color.parseColor(StringDecoder.decode(""));
    public final Paint paint = new Paint();
    public final ValueAnimator animator;

    /**
     * The three bitmaps stay null until the first onSizeChanged, and onDraw needs all of them.
     */
    public Bitmap shapeBitmap;
    public Bitmap maskBitmap;
    public Bitmap arcBitmap;
    public final PorterDuffXfermode xfermode;
    /**
     * Degrees from 0 to 360, written by updateRotation and read by onDraw.
     */
    public float rotationAngle;

    public LoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        // SRC_IN keeps the source pixels only where the layer already has alpha, which here is the
        // ring mask.
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            this.shapeColor = attributes.getColor(R.styleable.LoadingView_shape_color, this.shapeColor);
            this.arcStartColor = attributes.getColor(R.styleable.LoadingView_arc_start_color,
                    this.arcStartColor);
            this.arcEndColor = attributes.getColor(R.styleable.LoadingView_arc_end_color,
                    this.arcEndColor);
            attributes.recycle();
        }
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        Preconditions.checkParameterNotNull(valueAnimator, StringDecoder.decode(""));
        this.animator = valueAnimator;
        this.animator.setDuration(1200L);
        this.animator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is ValueAnimator.INFINITE, so the rotation loops until it is
        // cancelled.
        this.animator.setRepeatCount(-1);
        this.animator.addUpdateListener(animation -> updateRotation(this, animation));
        // Posting defers the start until the view's message queue runs it, after construction has
        // finished.
        this.post(() -> startAnimation(this));
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final Path path = new Path();
        // EVEN_ODD turns the inner hexagon added below into a hole, leaving a ring.
        path.setFillType(Path.FillType.EVEN_ODD);
        // The outer rounded hexagon lies inside a 72-unit design box, with small cubic curves
        // rounding each corner.
        path.moveTo(36.312f, 6.089f);
        path.lineTo(61.63f, 20.706f);
        path.cubicTo(61.835f, 20.825f, 61.962f, 21.043f, 61.962f, 21.28f);
        path.lineTo(61.962f, 50.515f);
        path.cubicTo(61.962f, 50.752f, 61.835f, 50.97f, 61.63f, 51.089f);
        path.lineTo(36.312f, 65.706f);
        path.cubicTo(36.107f, 65.825f, 35.855f, 65.825f, 35.65f, 65.706f);
        path.lineTo(10.331f, 51.089f);
        path.cubicTo(10.126f, 50.97f, 10f, 50.752f, 10f, 50.515f);
        path.lineTo(10f, 21.28f);
        path.cubicTo(10f, 21.043f, 10.126f, 20.825f, 10.331f, 20.706f);
        path.lineTo(35.65f, 6.089f);
        path.cubicTo(35.855f, 5.97f, 36.107f, 5.97f, 36.312f, 6.089f);
        path.close();
        // The inner hexagon subpath becomes the hole of the ring.
        path.moveTo(16f, 24.362f);
        path.lineTo(16f, 47.433f);
        path.lineTo(35.981f, 58.969f);
        path.lineTo(55.962f, 47.433f);
        path.lineTo(55.962f, 24.362f);
        path.lineTo(35.981f, 12.826f);
        path.lineTo(16f, 24.362f);
        path.close();
        final Matrix pathMatrix = new Matrix();
        // The 72-unit box is fitted to the shorter side and centered. For w = 144 and h = 200,
        // scale = 2 and the offset is (72 - 72, 100 - 72) = (0, 28).
        final float scale = (float) Math.min(w, h) / 72f;
        pathMatrix.setScale(scale, scale);
        pathMatrix.postTranslate((float) w / 2f - scale * 72f / 2f,
                (float) h / 2f - scale * 72f / 2f);
        path.transform(pathMatrix);

        final Paint maskPainter = new Paint();
        maskPainter.setAntiAlias(true);
        // A one-dp stroke on top of the fill widens the ring in both the color bitmap and the mask
        // bitmap.
        maskPainter.setStrokeWidth(this.getResources().getDisplayMetrics().density * 1f);
        maskPainter.setStyle(Paint.Style.FILL_AND_STROKE);
        maskPainter.setColor(this.shapeColor);
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Preconditions.checkParameterNotNull(bitmap, StringDecoder.decode(""));
        this.shapeBitmap = bitmap;
        Bitmap bitmapLet = this.shapeBitmap;
        if (bitmapLet == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Canvas canvas = new Canvas(bitmapLet);
        canvas.drawPath(path, maskPainter);
        maskPainter.setColor(Color.parseColor(StringDecoder.decode("")));
        // ALPHA_8 keeps only coverage, which is all SRC_IN needs from the mask.
        final Bitmap bitmap2 = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        Preconditions.checkParameterNotNull(bitmap2, StringDecoder.decode(""));
        this.maskBitmap = bitmap2;
        bitmapLet = this.maskBitmap;
        if (bitmapLet == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        canvas = new Canvas(bitmapLet);
        canvas.drawPath(path, maskPainter);
        // w2 is half the view's diagonal, so arcRect is a square of side equal to the diagonal,
        // centered on the view; the wedges then reach every corner at any angle. For a 100x100
        // view, mx = my ≈ 20.71 and the rect is (-20.71, -20.71, 120.71, 120.71).
        final float w2 = (float) (Math.sqrt((double) h * h + w * w) / 2f);
        final float mx = w2 - (float) w / 2f;
        final float my = w2 - (float) h / 2f;
        final RectF arcRect = new RectF(-mx, -my, (float) w + mx, (float) h + my);
        final Paint arcPainter = new Paint();
        arcPainter.setAntiAlias(true);
        arcPainter.setStyle(Paint.Style.FILL);
        arcPainter.setColor(Color.parseColor(StringDecoder.decode("")));
        // The gradient runs from the top center to the middle of the right edge.
        arcPainter.setShader(new LinearGradient((float) this.getWidth() / 2f, 0f, (float) this.getWidth(),
                (float) this.getHeight() / 2f, this.arcStartColor, this.arcEndColor, Shader.TileMode.CLAMP));
        final Bitmap bitmap3 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Preconditions.checkParameterNotNull(bitmap3, StringDecoder.decode(""));
        this.arcBitmap = bitmap3;
        bitmapLet = this.arcBitmap;
        if (bitmapLet == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        canvas = new Canvas(bitmapLet);
        // An 80° pie wedge starting at 12 o'clock and sweeping clockwise; the same wedge drawn
        // under a 180° rotation about the center gives the opposite one.
        canvas.drawArc(arcRect, -90f, 80f, true, arcPainter);
        canvas.save();
        canvas.rotate(180f, (float) w / 2f, (float) h / 2f);
        canvas.drawArc(arcRect, -90f, 80f, true, arcPainter);
        canvas.restore();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check stops a second start when both this method and the constructor's
        // posted start run.
        if (!this.animator.isStarted()) {
            startAnimation(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the infinite repeat while the view is detached, and the next attach
        // starts it again.
        this.animator.cancel();
    }

    public static final void startAnimation(final LoadingView self) {
        Preconditions.checkNotNull(self, StringDecoder.decode(""));
        self.animator.start();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        Bitmap tmpLet = this.shapeBitmap;
        if (tmpLet == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        canvas.drawBitmap(tmpLet, 0f, 0f, null);
        // The layer starts transparent, so SRC_IN below combines the wedges only with the mask and
        // not with the ring already drawn.
        final int save = canvas.saveLayer(0f, 0f, (float) this.getWidth(), (float) this.getHeight(), this.paint, 31);
        tmpLet = this.maskBitmap;
        if (tmpLet == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        canvas.drawBitmap(tmpLet, 0f, 0f, null);
        canvas.save();
        // The rotation spins only the wedge bitmap about the view center; the mask and the ring
        // stay still.
        canvas.rotate(this.rotationAngle, (float) this.getWidth() / 2f, (float) this.getHeight() / 2f);
        this.paint.setXfermode(this.xfermode);
        tmpLet = this.arcBitmap;
        if (tmpLet == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        canvas.drawBitmap(tmpLet, 0f, 0f, this.paint);
        // The paint is also the layer's paint and is applied when the layer is restored, so the
        // xfermode is cleared first; otherwise the layer would blend onto the ring with SRC_IN.
        this.paint.setXfermode(null);
        canvas.restore();
        canvas.restoreToCount(save);
    }

    public static final void updateRotation(final LoadingView self, final ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(self, StringDecoder.decode(""));
        final Object obj = valueAnimator.getAnimatedValue();
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            // The animated value runs from 0 to 1, so 0.25 gives 90°.
            self.rotationAngle = (Float) obj * 360.0f;
            self.postInvalidate();
        }
    }
}
