package com.lorvono.landroids.acts.support;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class TintedDrawable extends DrawableWrapper {
    public final TintedDrawableState state;

    public TintedDrawable(TintedDrawableState state, Resources resources) {
        super(newDelegate(state, resources));
        this.state = state;
        if (wrapped != null && state.tint != null) {
            DrawableCompat.setTintList(wrapped, state.tint);
            DrawableCompat.setTintMode(wrapped, state.tintMode);
        }
    }

    public static Drawable newDelegate(TintedDrawableState state, Resources resources) {
        if (state.delegate == null) return null;
        return resources != null ? state.delegate.newDrawable(resources) : state.delegate.newDrawable();
    }
}
