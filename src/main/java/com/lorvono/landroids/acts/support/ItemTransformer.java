package com.lorvono.landroids.acts.support;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/** Game list look: the centred game full size and opaque, its neighbours smaller and faded. */
public final class ItemTransformer implements DiscreteScrollItemTransformer {
    public static final float MIN_SCALE = 0.8f;
    public static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.abs(position);
        float scale = MIN_SCALE + (1f - MIN_SCALE) * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(MIN_ALPHA + (1f - MIN_ALPHA) * closeness);
    }
}
