/*
 * Holds the root view of a color chooser together with its control view, tab strip and page pager,
 * so they can be passed around as one object.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.mm2d.color.chooser.ControlView;

public final class ColorChooserViews2 {
    public final ControlView colorControl;
    public final ViewPager2 pager;
    public final View root;
    public final TabLayout tabs;

    public ColorChooserViews2(View rootView, ControlView colorControl, TabLayout tabs, ViewPager2 pager) {
        this.root = rootView;
        this.colorControl = colorControl;
        this.tabs = tabs;
        this.pager = pager;
    }
}
