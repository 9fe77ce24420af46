package com.oh.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.lorvono.landroids.acts.support.BitmapUtil;
import com.oh.app.common.R;

/**
 * A button with a band of light sweeping across it while {@link #flashing}: {@link #startFlash()} starts the
 * sweep (repeated after a pause), setting {@code flashing} to false stops it after the current sweep.
 */
public class FlashButton extends AppCompatButton {

    public boolean flashing;
    public float flashX;
    public float flashTravel;
    public Bitmap flashBitmap;
    public Bitmap maskBitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public ValueAnimator flashAnimator;
    /** Sweeps still to repeat after the current one; -1 repeats until flashing is set to false. */
    public int repeatCount = -1;

    public FlashButton(Context context) {
        this(context, null);
    }

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
        flashBitmap = BitmapUtil.loadBitmap(context, R.drawable.oh_ad_button_flash);
        if (flashBitmap != null) {
            flashX = -flashBitmap.getWidth();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (flashBitmap == null || w <= 0 || h <= 0) {
            return;
        }
        int flashWidth = Math.max(1, Math.round(h / (float) flashBitmap.getHeight() * flashBitmap.getWidth()));
        flashBitmap = Bitmap.createScaledBitmap(flashBitmap, flashWidth, h, true);
        flashTravel = w + 2f * flashWidth;
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        new Canvas(maskBitmap).drawRect(0f, 0f, w, h, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!flashing || flashBitmap == null || maskBitmap == null) {
            return;
        }
        int saved = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), paint);
        canvas.drawBitmap(flashBitmap, flashX, 0f, paint);
        paint.setXfermode(xferMode);
        canvas.drawBitmap(maskBitmap, 0f, 0f, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    /** Starts sweeping the light across the button; again every second until flashing is set to false. */
    public void startFlash() {
        if (flashing) {
            return;
        }
        flashing = true;
        if (flashAnimator == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(450L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                if (flashBitmap != null) {
                    flashX = -flashBitmap.getWidth() + flashTravel * (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    postDelayed(() -> {
                        if (flashing && isAttachedToWindow() && repeatCount != 0) {
                            if (repeatCount > 0) {
                                repeatCount--;
                            }
                            animation.start();
                        }
                    }, 1000L);
                }
            });
            flashAnimator = animator;
        }
        flashAnimator.start();
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void stopFlash() {
        flashing = false;
        invalidate();
    }
}
