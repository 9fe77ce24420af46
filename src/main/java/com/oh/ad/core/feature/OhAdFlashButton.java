/*
 * Draws a white shine that sweeps across a button. The constructor loads the flash drawable as a
 * bitmap and places it just left of the view. onSizeChanged scales the bitmap to the view height
 * and builds an opaque alpha mask. While flashing is set, onDraw composites the flash against that
 * mask on top of the normal button drawing. startFlash drives a 450 ms linear animator whose
 * update listener moves flashX across flashTravel and invalidates the view; after each sweep, a
 * restart is posted one second later if flashing is still set and repeatCount is above zero.
 */
package com.oh.ad.core.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.lorvono.landroids.acts.support.DebugChecker;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.R;

public final class OhAdFlashButton extends AppCompatButton {

    /**
     * Left edge of the flash image in view pixels; the constructor sets it to minus the image
     * width so the first sweep starts just off the left side.
     */
    public float flashX;

    @NonNull
    public final Paint paint = new Paint();

    @NonNull
    public final PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    @Nullable
    public Bitmap maskBitmap;

    @Nullable
    public Bitmap flashBitmap;

    /**
     * Distance the flash moves in one sweep, set in onSizeChanged to the view width plus twice the
     * scaled flash width.
     */
    public float flashTravel;

    public boolean flashing;

    /**
     * Sweeps left to play: startFlash takes one and each delayed restart takes one more, so the
     * default 10 gives 10 sweeps in all, and a value of 0 or less still gives the first sweep
     * only.
     */
    @Keep public int repeatCount = 10;

    public OhAdFlashButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
        flashBitmap = getFlashBitmap(context);
        final Bitmap flashBitmap = this.flashBitmap;
        if (flashBitmap != null) {
            flashX = -flashBitmap.getWidth();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap flashBitmap = this.flashBitmap;
        if (flashBitmap != null) {
            // The scale matches the view height and keeps the aspect ratio; for example, a 40x120
            // image in a 300x60 view gives scaleY 0.5 and a 20x60 flash, so flashTravel is 340 and
            // flashX runs from -20 to 320, ending fully past the right edge.
            final float scaleY = h / (float) flashBitmap.getHeight();
            flashBitmap = this.flashBitmap;
            final int dstWidth = (int) (scaleY * flashBitmap.getWidth());
            this.flashBitmap = resizeBitmap(flashBitmap, dstWidth, h);
            flashBitmap = this.flashBitmap;
            flashTravel = w + 2 * flashBitmap.getWidth();
            // The mask covers the whole view and is filled opaque, so it passes the flash anywhere
            // inside the view bounds.
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
            final Bitmap maskBitmap = this.maskBitmap;
            final Canvas maskCanvas = new Canvas(maskBitmap);
            maskCanvas.drawRect(new RectF(0f, 0f, w, h), paint);
        }
    }

    @Nullable
    private Bitmap getFlashBitmap(@NonNull Context context) {
        final Drawable drawable = context.getResources().getDrawable(R.drawable.oh_ad_button_flash);
        Bitmap bitmap = null;
        if (drawable != null) {
            // Opaque drawables are rendered to RGB_565 at 2 bytes per pixel, and all others to
            // ARGB_8888 at 4.
            final Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                    ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            try {
                if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    final int width = drawable.getIntrinsicWidth();
                    final int height = drawable.getIntrinsicHeight();
                    int bytesPerPixel = 4;
                    switch (config) {
                        case ALPHA_8:
                            bytesPerPixel = 1;
                            break;
                        case RGB_565:
                        case ARGB_4444:
                            bytesPerPixel = 2;
                            break;
                        default:
                            break;
                    }
                    // In debug builds, refuse drawables whose bitmap would exceed 1 MB
                    if (DebugChecker.INSTANCE.isDebuggable() && width * height > 1048576 / bytesPerPixel) {
                        throw new OutOfMemoryError(StringDecoder.decode(""));
                    }
                    // A drawable with no intrinsic size reports -1, so it is rendered into a 1x1
                    // bitmap instead of failing.
                    final Bitmap drawn = Bitmap.createBitmap(width <= 0 ? 1 : width,
                            height > 0 ? height : 1, config);
                    final Canvas canvas = new Canvas(drawn);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = drawn;
                }
            } catch (Exception e) {
                // The flash bitmap stays unset
            }
        }
        return bitmap;
    }

    @NonNull
    private static Bitmap resizeBitmap(@NonNull Bitmap source, int dstWidth, int dstHeight) {
        int width = source.getWidth();
        // Sizes of zero or less are clamped to 1 so the scale ratios below stay finite.
        if (width <= 0) {
            width = 1;
        }
        int height = source.getHeight();
        if (height <= 0) {
            height = 1;
        }
        final Matrix matrix = new Matrix();
        matrix.postScale((float) dstWidth / width, (float) dstHeight / height);
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    // The update listener for ValueAnimator
    public static final void updateFlashOffset(@NonNull OhAdFlashButton rcb, @NonNull ValueAnimator animation) {
        final Bitmap flashBitmap = rcb.flashBitmap;
        if (flashBitmap == null) {
            return;
        }
        final float startX = -flashBitmap.getWidth();
        // Maps the animator's 0..1 fraction linearly onto the sweep; when there is no flash
        // bitmap, the earlier check leaves flashX unchanged.
        rcb.flashX = startX + (rcb.flashTravel * ((float)animation.getAnimatedValue()));
        rcb.invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!flashing) {
            return;
        }
        if (this.flashBitmap != null) {
            // An offscreen layer confines the SRC_IN blend to the flash and the mask, so the text
            // and background already drawn by super.onDraw are left as they are.
            final int layerSaveCount = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(this.flashBitmap, flashX, 0f, paint);
            paint.setXfermode(xferMode);
            // With SRC_IN the mask's white is kept only where the flash already has alpha, which
            // turns the flash's shape into a white highlight.
            canvas.drawBitmap(this.maskBitmap, 0f, 0f, paint);
            // Cleared so the next frame's flash draw and layer use normal blending.
            paint.setXfermode(null);
            canvas.restoreToCount(layerSaveCount);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }

    public final int getRepeatCount() {
        return repeatCount;
    }

    public final void setRepeatCount(int i) {
        repeatCount = i;
    }

    @Keep
    public final void startFlash() {
        // Calls made while flashing is set are ignored, so one call starts one animator.
        if (flashing) {
            return;
        }
        flashing = true;
        final ValueAnimator flashAnimator = ValueAnimator.ofFloat(0f, 1f);
        flashAnimator.addUpdateListener(animation -> updateFlashOffset((OhAdFlashButton)this, animation));
        flashAnimator
                .setDuration(450)
                .setInterpolator(new LinearInterpolator());
        flashAnimator.addListener(new AnimatorListenerAdapter() {
            // Restarts the animation while flashing and repeats remain
            private final void restartFlash(@NonNull OhAdFlashButton rcb, @NonNull ValueAnimator animation) {
                if (rcb.flashing) {
                    if (rcb.getRepeatCount() > 0) {
                        rcb.setRepeatCount(rcb.getRepeatCount() - 1);
                        animation.start();
                    }
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each restart waits one second after a sweep ends and reuses the same animator;
                // restartFlash checks the flag first.
                OhAdFlashButton.this.postDelayed(() -> restartFlash((OhAdFlashButton)OhAdFlashButton.this, flashAnimator), 1000);
            }
        });
        // The first sweep uses up one repeat before it starts.
        --repeatCount;
        flashAnimator.start();
    }

    @Keep
    public final void stopFlash() {
        // Clears the flag only: onDraw stops painting the flash, and restartFlash checks this flag
        // before it starts another sweep; repeatCount is not reset.
        flashing = false;
    }

}
