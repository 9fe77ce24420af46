package com.lorvono.landroids.acts.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Screen size and dp conversion from the display metrics. */
public final class ScreenUtils {

    /** Display density, filled in on first use (callers may fill it themselves). */
    public static Float density;

    private ScreenUtils() {
    }

    private static float density() {
        Float d = density;
        if (d == null) {
            d = Resources.getSystem().getDisplayMetrics().density;
            density = d;
        }
        return d;
    }

    public static float dp(float dp) {
        return dp * density();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The drawable drawn into a new ARGB bitmap of its intrinsic size (1x1 at least). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return BitmapUtil.toBitmap(drawable, Bitmap.Config.ARGB_8888);
    }
}
