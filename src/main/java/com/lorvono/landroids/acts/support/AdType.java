package com.lorvono.landroids.acts.support;

/** Kind of ad a manager hands out. */
public enum AdType {
    NATIVE,
    EXPRESS,
    INTERSTITIAL,
    SPLASH,
    REWARD
}
