package com.oh.app.mccmodules.smartlocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The "slide to unlock" hint of the charging screen: a band of light sweeps over its content from left to right while
 * {@link #animating} (startAnimation() starts it; the screen clears the flag when it is paused).
 */
public final class SlideFlashView extends FrameLayout {
    public static final long SWEEP_DURATION_MILLIS = 1500L;

    public boolean animating;
    public long startTime;
    public final Paint flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix flashMatrix = new Matrix();
    public LinearGradient flashGradient;

    public SlideFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        flashPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public final void startAnimation() {
        animating = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        flashGradient = w <= 0 ? null : new LinearGradient(0f, 0f, w / 3f, 0f,
                new int[]{0x00FFFFFF, 0xCCFFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        flashPaint.setShader(flashGradient);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!animating || flashGradient == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float progress = ((System.currentTimeMillis() - startTime) % SWEEP_DURATION_MILLIS) / (float) SWEEP_DURATION_MILLIS;
        float width = getWidth();
        flashMatrix.setTranslate(-width / 3f + progress * (width + width / 3f), 0f);
        flashGradient.setLocalMatrix(flashMatrix);
        canvas.drawRect(0f, 0f, width, getHeight(), flashPaint);
        canvas.restoreToCount(layer);
        postInvalidateOnAnimation();
    }
}
