package com.lorvono.landroids.acts.support;

/** A main-screen tab page that wants to know when its tab is selected. */
public interface SelectablePage {
    void onPageShown();
}
