/*
 * Clips this frame layout's own drawing and its children's drawing to a rounded rectangle the size
 * of the view, with the radius read from the corner_radius attribute. onSizeChanged rebuilds the
 * path, and draw and dispatchDraw each apply the clip inside a save/restore pair so it does not
 * spread to later drawing on the shared canvas.
 */
package com.oh.ad.core.feature;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oh.ad.core.R;

public final class OhAdRoundedCornerLayout extends FrameLayout {

    @NonNull
    public final Path clipPath = new Path();

    @NonNull
    public final Paint paint = new Paint();

    /**
     * Radius in pixels as returned by TypedArray.getDimension; it stays 0 when there are no attrs
     * or reading them fails, which gives square corners.
     */
    public float cornerRadius;

    public OhAdRoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(attrs, R.styleable.OhAdRoundedCornerLayout);

                cornerRadius = ta.getDimension(R.styleable.OhAdRoundedCornerLayout_corner_radius, 0f);
            } catch (Throwable t) {
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        final int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final RectF r = new RectF(0f, 0f, w, h);
        // The path is empty until the first size change; each reset drops the old bounds so the
        // rectangles do not pile up.
        clipPath.reset();
        clipPath.addRoundRect(r, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }
}
