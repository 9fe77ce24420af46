package com.lorvono.landroids.acts.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oh.app.eemain.MainActivity;

/** The main screen's three tab pages: home, box, profile. */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(FragmentManager fm, MainActivity activity) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.pageFragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.pageFragments.size();
    }
}
