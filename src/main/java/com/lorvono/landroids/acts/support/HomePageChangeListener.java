/*
 * Page-change listener for the home view. On each selection it first notifies HomeMainView. Then,
 * when the view holds at least two pages, it sends one analytics event for a forward move and
 * another for a backward move. lastPosition starts at 0.
 */
package com.lorvono.landroids.acts.support;

import androidx.viewpager.widget.ViewPager;

import com.oh.app.eemain.home.center.HomeMainView;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public int lastPosition;
    public final HomeMainView view;

    @Override
    public void onPageSelected(int position) {
        HomeMainView.onPageChanged(view, position);
        if (view.views.size() >= 2) {
            if (position > lastPosition){
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (position < lastPosition) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        // Updated after the comparison, so the next selection is measured against this one.
        // Selecting the same index again sends no event.
        lastPosition = position;
    }

    public HomePageChangeListener(HomeMainView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
