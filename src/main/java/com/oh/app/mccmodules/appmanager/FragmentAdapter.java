/*
 * Pager adapter that serves pages straight from the activity's fragments array, so the pager shows
 * exactly the entries the activity put there and nothing more.
 */
package com.oh.app.mccmodules.appmanager;

import androidx.fragment.app.FragmentManager;

import com.lorvono.landroids.acts.support.FragmentState;
import com.lorvono.landroids.acts.support.LegacyFragmentPagerAdapter;

public final class FragmentAdapter extends LegacyFragmentPagerAdapter {

    public final AppManagerActivity activity;

    public FragmentAdapter(FragmentManager manager, AppManagerActivity activity) {
        super(manager, 1);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Two, once AppManagerActivity.onCreate has filled both positions.
        return activity.fragments.size();
    }

    @Override
    public FragmentState getItem(int position) {
        return activity.fragments.get(position);
    }
}
