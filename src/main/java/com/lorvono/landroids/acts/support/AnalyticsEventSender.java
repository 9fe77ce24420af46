package com.lorvono.landroids.acts.support;

/**
 * Sends an app analytics event (a name and key/value parameters) to the app's analytics: the one the application
 * handed to OhAds.init (AnalyticsEventLogger, which passes it on through EventLogger to AnalyticsProvider).
 */
public final class AnalyticsEventSender {

    public static void sendEvent(String eventName, String... eventParams) {
        AnalyticsHub.CollectionUtils.logEvent(eventName, eventParams != null ? eventParams : new String[0]);
    }

}
