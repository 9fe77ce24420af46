package com.lorvono.landroids.acts.support;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** ViewPager adapter of fragment pages: the AndroidX {@link FragmentPagerAdapter}. */
public abstract class LegacyFragmentPagerAdapter extends FragmentPagerAdapter {

    public LegacyFragmentPagerAdapter(FragmentManager manager, int behavior) {
        super(manager, behavior);
    }
}
