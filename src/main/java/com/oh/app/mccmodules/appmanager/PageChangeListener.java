/*
 * Reports each page selection to the analytics sender as one event per page, with no extra
 * parameters. The scroll callbacks are left empty.
 */
package com.oh.app.mccmodules.appmanager;

import androidx.viewpager.widget.ViewPager;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions match the two pages set up by AppManagerActivity. Any other position sends
        // nothing.
        switch (position) {
            case 0:
                AnalyticsEventSender.sendEvent(StringDecoder.decode("AAIbLQICBAYLUWdeXkoVEwcsBggVAAlGZ0FZXBYXDw=="), null);
                break;
            case 1:
                AnalyticsEventSender.sendEvent(StringDecoder.decode("AAIbLQICBAYLUWdWQFIREwwlPBoMBBlGXA=="), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
