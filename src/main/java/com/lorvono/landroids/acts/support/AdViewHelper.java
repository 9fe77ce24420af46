package com.lorvono.landroids.acts.support;

/** The ad view helper object held while checking whether an ad view is on screen. */
public final class AdViewHelper {
    public static final AdViewHelper INSTANCE = new AdViewHelper();
}
