package com.lorvono.landroids.acts.support;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ViewPager2 pager;

    public PageChangeListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (i == 0) {
            pager.㶂();
        }
    }

    @Override
    public void onPageSelected(int i) {
        ViewPager2 pager = this.pager;
        if (pager.㶂 != i) {
            pager.㶂 = i;
            pager.㵷.ᶙ();
        }
    }
}
