/*
 * Feeds the call assistant ViewPager straight from the activity's pageFragments array, so it holds
 * no page list of its own. Its page count is the array's size, and the page at a position is the
 * fragment stored under that key.
 */
package com.oh.app.mccmodules.callassistant.home;

import androidx.fragment.app.FragmentManager;

import com.lorvono.landroids.acts.support.AnimationHost;
import com.lorvono.landroids.acts.support.LegacyFragmentPagerAdapter;

public final class CallAssistantPagerAdapter extends LegacyFragmentPagerAdapter {

    public final CallAssistantActivity activity;

    public CallAssistantPagerAdapter(FragmentManager fm, CallAssistantActivity activity) {
        super(fm, 1);
        this.activity = activity;
    }

    @Override
    public AnimationHost getItem(int position) {
        // The position must be a key in the array; SparseArray.get returns null for a missing key.
        return activity.pageFragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.pageFragments.size();
    }
}
