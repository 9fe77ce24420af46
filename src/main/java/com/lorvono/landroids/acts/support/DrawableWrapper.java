/*
 * Forwards drawing, sizing, state, level, alpha, filter and tint calls to one inner drawable, so
 * the wrapper can stand wherever a Drawable is expected while the inner one does the work. The
 * wrapper registers itself as the inner drawable's callback. It passes that drawable's invalidate
 * and schedule requests upward through its own callback, so redraws and animation frames reach the
 * view that hosts the wrapper. Tint, hotspot and mirroring calls go through DrawableCompat so they
 * behave the same across platform versions.
 */
package com.lorvono.landroids.acts.support;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Most methods dereference this without a null check, so it must be non-null before the
     * wrapper is drawn, measured or tinted.
     */
    public Drawable wrapped;

    public DrawableWrapper(Drawable drawable) {
        Drawable previous = this.wrapped;
        if (previous != null) {
            previous.setCallback(null);
        }
        this.wrapped = drawable;
        if (drawable != null) {
            // Registering as the callback routes the inner drawable's requests into
            // invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return this.wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return this.wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return this.wrapped.getPadding(rect);
    }

    @Override
    public int[] getState() {
        return this.wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return this.wrapped.getTransparentRegion();
    }

    /**
     * The argument is ignored, and any change in the inner drawable is reported as a change in the
     * wrapper itself, which its own callback then redraws.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.wrapped);
    }

    @Override
    public boolean isStateful() {
        return this.wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        this.wrapped.jumpToCurrentState();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // This keeps the inner bounds equal to the wrapper's, so setBounds on the wrapper resizes
        // what draw paints.
        this.wrapped.setBounds(rect);
    }

    @Override
    public boolean onLevelChange(int i) {
        // Returning the inner result tells the framework whether the new level changed the image
        // and needs a redraw.
        return this.wrapped.setLevel(i);
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        // Frames the inner drawable schedules are rescheduled under the wrapper so the host's
        // callback receives them.
        scheduleSelf(runnable, j);
    }

    @Override
    public void setAlpha(int i) {
        this.wrapped.setAlpha(i);
    }

    @Override
    public void setAutoMirrored(boolean z) {
        DrawableCompat.setAutoMirrored(this.wrapped, z);
    }

    @Override
    public void setChangingConfigurations(int i) {
        this.wrapped.setChangingConfigurations(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean z) {
        this.wrapped.setDither(z);
    }

    @Override
    public void setFilterBitmap(boolean z) {
        this.wrapped.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.wrapped, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] iArr) {
        // The inner drawable's answer decides whether a state change such as a press needs a
        // redraw.
        return this.wrapped.setState(iArr);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(this.wrapped, tintColor);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        DrawableCompat.setTintList(this.wrapped, colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(this.wrapped, mode);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) || this.wrapped.setVisible(z, z2);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
