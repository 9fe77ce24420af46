/*
 * ViewPager whose one-argument setCurrentItem always switches pages without a smooth-scroll
 * animation.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public final class SmoothViewPager extends ViewPager {

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
