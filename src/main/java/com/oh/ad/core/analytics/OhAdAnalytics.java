/*
 * Forwards ad events to a single pluggable analytics sink that is held in a static field. Events
 * are dropped without error while no sink is set. Event names are static strings decoded once,
 * when the class loads. logEvent3rdError builds a flat argument list from an ad config and
 * app-wide event data, then sends it through logEvent.
 */
package com.oh.ad.core.analytics;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AppBootstrap;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.Arrays;

public final class OhAdAnalytics {
    public final static String EVENT_HEAD = StringDecoder.decode("");
    public final static String EVENT_VENDOR_HEAD = StringDecoder.decode("");
    public final static String INNER_EVENT_AD_VIEWED = StringDecoder.decode("");
    public final static String INNER_EVENT_AD_CLICKED = StringDecoder.decode("");
    public final static String INNER_EVENT_AD_PLACEMENT_REQUEST = StringDecoder.decode("");
    public final static String INNER_EVENT_AD_ID_REQUEST = StringDecoder.decode("");
    public final static String INNER_EVENT_AD_ID_RESPONSE = StringDecoder.decode("");
    public final static String INNER_EVENT_3RD_ERROR = StringDecoder.decode("");

    public static final OhAdAnalytics INSTANCE = new OhAdAnalytics();

    /**
     * Static, so the instance setter and getter share this one field, and replacing it affects
     * every later event.
     */
    public static IOhAdAnalytics analytics = null;

    public final void logEvent3rdError(AdConfig2 config, String message) {
        // Arguments alternate key and value: each decoded key is followed by a value taken from
        // config, the message or AppBootstrap.
        logEvent(INNER_EVENT_3RD_ERROR, StringDecoder.decode(""), config.adUnitId, StringDecoder.decode(""), config.unitName,
                StringDecoder.decode(""), config.placementId, StringDecoder.decode(""), message, StringDecoder.decode(""), AppBootstrap.INSTANCE.getEventInfo(),
                StringDecoder.decode(""), AppBootstrap.INSTANCE.getEventExtra());
    }

    public final IOhAdAnalytics getAnalytics$libadcore_release() {
        return analytics;
    }

    public final void logEvent(String eventName, String... params) {
        // Read once into a local, so a setter call between the null check and the call cannot lead
        // to a NullPointerException.
        IOhAdAnalytics current = analytics;
        if (current != null) {
            // Passes a copy of the varargs array, so the sink cannot change the caller's array.
            current.logEvent(eventName, Arrays.copyOf(params, params.length));
        }
    }

    public final void setAnalytics$libadcore_release(IOhAdAnalytics anotherAnalytics) {
        analytics = anotherAnalytics;
    }

}
