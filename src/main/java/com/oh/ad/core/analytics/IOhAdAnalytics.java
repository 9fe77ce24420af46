package com.oh.ad.core.analytics;

public interface IOhAdAnalytics {
    void logEvent(String name, String... params);
}
