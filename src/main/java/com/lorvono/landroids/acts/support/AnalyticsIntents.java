package com.lorvono.landroids.acts.support;

import android.content.Intent;

import com.oh.app.ads.AdAnalytics;

/** Carries a page's ad analytics (numbered 1, 2, ...) from one screen to the next in the intent's extras. */
public final class AnalyticsIntents {
    public static final String EXTRA_PREFIX = "ad_analytics_";

    private AnalyticsIntents() {
    }

    public static void putAnalytics(Intent intent, AdAnalytics analytics, int index) {
        intent.putExtra(EXTRA_PREFIX + index, analytics);
    }

    public static AdAnalytics getAnalytics(Intent intent, int index) {
        return intent.getParcelableExtra(EXTRA_PREFIX + index);
    }
}
