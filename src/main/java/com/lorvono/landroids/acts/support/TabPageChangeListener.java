package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.eemain.MainActivity;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean offsetZero;
        View view;
        if (positionOffset == 0.0F) {
            offsetZero = true;
        } else {
            offsetZero = false;
        }
        if (offsetZero) {
            if (position != this.activity.pressCount) {
                TabLayout tabs = this.activity.tabLayout;
                if (tabs == null) {
                    Preconditions.throwUninitializedProperty(StringCodec.decode(""));
                }

                TabLayout.Tab tab = tabs.getTabAt(this.activity.pressCount);
                if (tab != null) {
                    view = tab.getCustomView();
                } else {
                    view = null;
                }

                if (view == null) {
                    throw new NullPointerException(StringCodec.decode(""));
                } else {
                    MainTabView tabView = (MainTabView)view;
                    tabView.setUserSelected(false);
                    TabLayout selectedTabs = this.activity.tabLayout;
                    if (selectedTabs == null) {
                        Preconditions.throwUninitializedProperty(StringCodec.decode(""));
                    }

                    tab = selectedTabs.getTabAt(position);
                    if (tab != null) {
                        view = tab.getCustomView();
                    } else {
                        view = null;
                    }

                    if (view == null) {
                        throw new NullPointerException(StringCodec.decode(""));
                    } else {
                        tabView = (MainTabView)view;
                        tabView.setUserSelected(true);
                    }
                }
            }
        }

        if (positionOffset == 0.0F) {
            offsetZero = true;
        } else {
            offsetZero = false;
        }

        // While scrolling, fade the current tab out and the next tab in.
        if (!offsetZero && position == this.activity.pressCount && positionOffset < 1.0F) {
            TabLayout tabs = this.activity.tabLayout;
            if (tabs == null) {
                Preconditions.throwUninitializedProperty(StringCodec.decode(""));
            }

            TabLayout.Tab tab = tabs.getTabAt(position);
            if (tab != null) {
                view = tab.getCustomView();
            } else {
                view = null;
            }

            if (view == null) {
                throw new NullPointerException(StringCodec.decode(""));
            } else {
                ((MainTabView)view).setFillAlpha(1 - positionOffset);
                if (position + 1 < 3) {
                    TabLayout nextTabs = this.activity.tabLayout;
                    if (nextTabs == null) {
                        Preconditions.throwUninitializedProperty(StringCodec.decode(""));
                    }

                    tab = nextTabs.getTabAt(position + 1);
                    if (tab != null) {
                        view = tab.getCustomView();
                    } else {
                        view = null;
                    }

                    if (view == null) {
                        throw new NullPointerException(StringCodec.decode(""));
                    } else {
                        MainTabView nextTabView = (MainTabView)view;
                        nextTabView.setFillAlpha(positionOffset);
                    }
                }
            }
        } else {
            this.activity.pressCount = position;
        }
    }

    @Override
    public void onPageSelected(int position) {
        FragmentState page = (FragmentState)this.activity.pageFragments.get(position);
        if (page instanceof SelectablePage) {
            ((SelectablePage)page).onPageShown();
        }

    }

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }
}
