package com.lorvono.landroids.acts.support;

/**
 * The ad library's log object (callers hold it while they log a load or a config summary).
 */
public final class OhAdsLog {
    public static final OhAdsLog INSTANCE = new OhAdsLog();
}
