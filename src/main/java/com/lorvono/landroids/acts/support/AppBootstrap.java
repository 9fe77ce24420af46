package com.lorvono.landroids.acts.support;

import android.app.Activity;

import com.oh.ad.core.OhAds;

/**
 * Second name of {@link AppHolder}, the ad core's runtime state (context, handlers, current activity, debug mode,
 * whether it was set up), with the flags and lookups the loaders read under this name: the adapter class and
 * settings of each ad vendor, and what every ad event carries about the app.
 */
public final class AppBootstrap extends AppHolder {
    public static final AppBootstrap INSTANCE = new AppBootstrap();

    public static boolean strictMode;
    public static boolean coldStartMonitorDone;

    /** The vendor's settings from the ad config, null when it has none. */
    public final VendorConfig getVendorConfig(String vendor) {
        return VendorConfig.of(vendor);
    }

    /** What every ad event carries about the app: the install channel. */
    public final String getEventInfo() {
        return OhAds.channel;
    }

    /** The activity in front when the event happened, "" when none. */
    public final String getEventExtra() {
        Activity activity = currentActivity != null ? currentActivity : OhAds.activity;
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
