/*
 * Adapts IOhAdAnalytics to EventLogger, forwarding each event name with a copy of its parameter
 * array.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.analytics.IOhAdAnalytics;

import java.util.Arrays;

public final class AnalyticsEventLogger implements IOhAdAnalytics {
    @Override
    public void logEvent(String name, String... params) {
        EventLogger.sendEvent(name, Arrays.copyOf(params, params.length));
    }

}
