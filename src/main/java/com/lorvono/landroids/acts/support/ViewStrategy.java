package com.lorvono.landroids.acts.support;

import android.view.View;

/** How big the engine's surface is: it fills the space its parent gives it. */
public final class ViewStrategy {
    public int[] calcMeasures(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[]{View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)};
    }
}
