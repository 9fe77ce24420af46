/*
 * Page holder for a ViewPagerAdapter that carries one HomeMainView, set once in the constructor.
 */
package com.lorvono.landroids.acts.support;

import com.oh.app.eemain.home.center.HomeMainView;

public final class HomeMainHolder extends ViewPagerAdapter {

    public final HomeMainView homeMainView;

    public HomeMainHolder(HomeMainView homeMainView) {
        super();
        this.homeMainView = homeMainView;
    }
}
