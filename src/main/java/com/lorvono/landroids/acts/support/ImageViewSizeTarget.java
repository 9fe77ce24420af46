/*
 * Specializes ViewImageTarget for an ImageView, falling back to the view's own maximum width or
 * height when the parent reports no positive maximum. Those limits are read by reflection from
 * ImageView fields named through Strings.decode; a failed read or an out-of-range value yields 0.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class ImageViewSizeTarget extends ViewImageTarget {
    public ImageViewSizeTarget(ImageView view) {
        super(view);
    }

    @Override
    public View getView() {
        return (ImageView)super.getView();
    }

    /**
     * Reads an int field declared on ImageView from object; only values strictly between 0 and
     * Integer.MAX_VALUE are returned, so both 0 and Integer.MAX_VALUE give 0, and any exception is
     * logged and also gives 0.
     */
    public static int getFieldValue(Object object, String fieldName) {
        int fieldValue = 0;

        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int value = (Integer)field.get(object);
            if (value > 0 && value < Integer.MAX_VALUE) {
                fieldValue = value;
            }
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }

        return fieldValue;
    }

    @Override
    public int getMaxWidth() {
        int width = super.getMaxWidth();
        // Only a non-positive parent value triggers the reflective read; when viewRef yields null,
        // the parent value is returned as is.
        if (width <= 0) {
            ImageView view = (ImageView)this.viewRef.get();
            if (view != null) {
                width = getFieldValue(view, Strings.decode(""));
            }
        }

        return width;
    }

    @Override
    public int getMaxHeight() {
        int height = super.getMaxHeight();
        // Same fallback as getMaxWidth, using the height field.
        if (height <= 0) {
            ImageView view = (ImageView)this.viewRef.get();
            if (view != null) {
                height = getFieldValue(view, Strings.decode(""));
            }
        }

        return height;
    }
}
