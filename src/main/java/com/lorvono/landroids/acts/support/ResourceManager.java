package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Loads drawables, tinted with the tint list its delegate gives for their resource. */
public final class ResourceManager {
    public static ResourceManager instance;

    public TintDelegate delegate;

    public static synchronized ResourceManager get() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public synchronized Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        ColorStateList tint = drawable != null ? getColorStateList(context, resId) : null;
        if (tint != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(drawable, tint);
        }
        return drawable;
    }

    public synchronized ColorStateList getColorStateList(Context context, int resId) {
        return delegate != null ? delegate.getTintList(context, resId) : null;
    }

    /** Sets the colour filter the tint gives for the state, or clears it when there is no tint. */
    public static void applyTint(Drawable drawable, TintInfo tint, int[] state) {
        if (DrawableUtils.canSafelyMutateDrawable(drawable) && drawable.mutate() != drawable) {
            return;
        }
        if (tint.mHasTintList || tint.mHasTintMode) {
            ColorStateList tintList = tint.mHasTintList ? tint.mTintList : null;
            PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
            drawable.setColorFilter(tintList == null || mode == null ? null
                    : getPorterDuffColorFilter(tintList.getColorForState(state, 0), mode));
        } else {
            drawable.clearColorFilter();
        }
    }

    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }

    /** Gives the tint list for a drawable resource, or null. */
    public interface TintDelegate {
        ColorStateList getTintList(Context context, int resId);
    }
}
