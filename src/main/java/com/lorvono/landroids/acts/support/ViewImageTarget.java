package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** An image target held by a view, kept weakly so the view can go away. */
public class ViewImageTarget implements ImageTarget {
    public static final String WARN_NOT_MAIN_THREAD = "A bitmap can only be set into a view on the main thread";

    public final Reference<View> viewRef;

    public ViewImageTarget(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public View getView() {
        return viewRef.get();
    }

    /** The view's width, or its layout width while it is not laid out; 0 when gone. */
    public int getMaxWidth() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = view.getWidth();
        return width <= 0 && params != null ? params.width : width;
    }

    /** The view's height, or its layout height while it is not laid out; 0 when gone. */
    public int getMaxHeight() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = view.getHeight();
        return height <= 0 && params != null ? params.height : height;
    }

    public int getViewId() {
        View view = viewRef.get();
        return view == null ? super.hashCode() : view.hashCode();
    }
}
