package com.lorvono.landroids.acts.support;

import com.oh.ad.core.OhAds;

/**
 * The install channel and debug mode the app was started with (as handed to OhAds.init by the application).
 */
public final class ChannelProvider {

    public static String getChannel() {
        return OhAds.channel;
    }

    public static boolean isDebug() {
        return OhAds.debugMode;
    }

    /** Debug builds check strictly (e.g. no database access on the main thread). */
    public static boolean isStrictMode() {
        return OhAds.debugMode;
    }

    public static boolean isReleaseChannel() {
        return !OhAds.debugMode;
    }
}
