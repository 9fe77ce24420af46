/*
 * Layout listener that, after each layout change, passes its stored tab and view to a static
 * method on the tab's type, but only while that stored view is visible.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabViewLayoutListener implements View.OnLayoutChangeListener {

    public final TabLayout.i tab;
    public final View view;

    public TabViewLayoutListener(TabLayout.i tab, View view) {
        this.tab = tab;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if(this.view.getVisibility() == View.VISIBLE) {
            TabLayout.i.Ђ(tab, this.view);
        }
    }
}
