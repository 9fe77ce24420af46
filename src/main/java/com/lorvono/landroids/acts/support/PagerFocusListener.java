/*
 * Keeps keyboard focus valid when a ViewPager2 changes page, by clearing focus on each selection.
 */
package com.lorvono.landroids.acts.support;

import androidx.viewpager2.widget.ViewPager2;

public class PagerFocusListener extends ViewPager2.OnPageChangeCallback {

    public final ViewPager2 pager;

    public PagerFocusListener(ViewPager2 pager) {
        this.pager = pager;
    }


    @Override
    public void onPageSelected(int position) {
        this.pager.clearFocus();
        // If the pager still holds focus after clearing, focus is requested on its first child in
        // the forward direction (2 is View.FOCUS_FORWARD).
        if (this.pager.hasFocus()) {
            this.pager.getChildAt(0).requestFocus(2);
        }

    }
}
