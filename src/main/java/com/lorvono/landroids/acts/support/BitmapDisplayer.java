/*
 * Puts a bitmap into the ImageView behind a view-backed image target, but only when called on the
 * main thread; from any other thread it logs a warning and the bitmap is dropped.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public final class BitmapDisplayer {
    public void deliver(Bitmap bitmap, ImageTarget target) {
        // The target has to be a ViewImageTarget and its view an ImageView; any other type throws
        // ClassCastException.
        ViewImageTarget viewTarget = (ViewImageTarget) target;
        // The bitmap can only be set on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A null from the view reference means the view is gone, and the bitmap is skipped
            // without a message.
            View view = viewTarget.viewRef.get();
            if (view != null) {
                ((ImageView) view).setImageBitmap(bitmap);
            }
        } else {
            Logger3.warn(ViewImageTarget.WARN_NOT_MAIN_THREAD);
        }
    }
}
