package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Bitmaps from drawable resources (bitmap, vector/SVG or any other drawable). */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** The drawable resource as a bitmap; null when the resource can't be loaded. */
    public static Bitmap loadBitmap(Context context, int drawableRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        return drawable == null ? null : toBitmap(drawable, Bitmap.Config.ARGB_8888);
    }

    /** A bitmap drawable's own bitmap, else the drawable drawn at its intrinsic size (1x1 at least). */
    public static Bitmap toBitmap(Drawable drawable, Bitmap.Config config) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
