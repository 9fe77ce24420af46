package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** A picture that can be zoomed with two fingers (between 1x and 4x); a double tap goes back to 1x. */
public final class ZoomImageView extends AppCompatImageView {
    public float scale = 1f;
    public final ScaleGestureDetector detector;
    public long lastTap;

    public ZoomImageView(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                setZoom(scale * gesture.getScaleFactor());
                return true;
            }
        });
    }

    public final void setZoom(float zoom) {
        scale = Math.max(1f, Math.min(4f, zoom));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            long now = event.getEventTime();
            if (now - lastTap < 300) {
                setZoom(1f);
            }
            lastTap = now;
        }
        return true;
    }
}
