/*
 * Groups a ViewPager2, its page event adapter and a RecyclerView so they can be passed around
 * together. All three fields are final and set only by the constructor.
 */
package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerHolder {
    public final ViewPager2 mViewPager;
    public final PagerEventAdapter mPagerAdapter;
    public final RecyclerView mRecyclerView;

    public ViewPagerHolder(ViewPager2 viewPager, PagerEventAdapter adapter, RecyclerView recyclerView) {
        mViewPager = viewPager;
        mPagerAdapter = adapter;
        mRecyclerView = recyclerView;
    }
}
