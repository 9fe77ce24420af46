/*
 * Moves a tab indicator's left and right edges between two tabs using separate sine easings,
 * keeping its top and bottom unchanged.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class SineTabIndicatorInterpolator extends TabIndicatorBase {

    @Override
    public void updateIndicator(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF startBounds = TabIndicatorBase.getIndicatorRect(tabLayout, startTitle);
        RectF endBounds = TabIndicatorBase.getIndicatorRect(tabLayout, endTitle);
        float scaleStart;
        float scaleEnd;
        // The leading edge follows the fast-starting sine curve and the trailing edge the
        // slow-starting one, so the indicator stretches toward the target tab and then shrinks. At
        // fraction 0.5 the two curves give about 0.71 and 0.29; both run from 0 at fraction 0 to 1
        // at fraction 1.
        if (startBounds.left < endBounds.left) {
            scaleStart = easeInSine(fraction);
            scaleEnd = (float) Math.sin((double) fraction * Math.PI / (double) 2);
        } else {
            scaleStart = (float) Math.sin((double) fraction * Math.PI / (double) 2);
            scaleEnd = easeInSine(fraction);
        }

        indicator.setBounds(MathUtils.lerp((int) startBounds.left, (int) endBounds.left, scaleStart), indicator.getBounds().top, MathUtils.lerp((int) startBounds.right, (int) endBounds.right, scaleEnd), indicator.getBounds().bottom);
    }

    public static float easeInSine(float fraction) {
        return (float) (1 - Math.cos(fraction * Math.PI / (double) 2));
    }
}
