package com.lorvono.landroids.acts.support;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/** Moves a tab bar's selection indicator between two tabs as the bar scrolls. */
public abstract class TabIndicatorBase {

    /** Narrowest indicator under a tab's content, in dp. */
    public static final int MIN_INDICATOR_WIDTH = 24;

    /** Where the indicator sits under a tab: the whole tab, or only its content when the bar says so. */
    public static RectF getIndicatorRect(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && tab instanceof TabLayout.TabView) {
            ViewGroup tabView = (ViewGroup) tab;
            boolean found = false;
            int left = 0, right = 0, top = 0, bottom = 0;
            for (int i = 0; i < tabView.getChildCount(); i++) {
                View child = tabView.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    left = found ? Math.min(left, child.getLeft()) : child.getLeft();
                    right = found ? Math.max(right, child.getRight()) : child.getRight();
                    top = found ? Math.min(top, child.getTop()) : child.getTop();
                    bottom = found ? Math.max(bottom, child.getBottom()) : child.getBottom();
                    found = true;
                }
            }
            int width = Math.max(right - left, (int) (MIN_INDICATOR_WIDTH * tab.getResources().getDisplayMetrics().density));
            int height = bottom - top;
            int centerX = (tab.getLeft() + tab.getRight()) / 2;
            int centerY = (tab.getTop() + tab.getBottom()) / 2;
            return new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /** Sets the indicator's bounds for a scroll from one tab to the next, fraction of the way. */
    public abstract void updateIndicator(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator);
}
