package com.oh.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lorvono.landroids.acts.support.AppBootstrap;
import com.lorvono.landroids.acts.support.AppHolder;
import com.oh.ad.core.analytics.IOhAdAnalytics;
import com.oh.ad.core.analytics.OhAdAnalytics;

// Entry of the ad core: the app sets it up once and hands it the running activity.
public final class OhAds {
    public static final OhAds INSTANCE = new OhAds();

    public static String channel = "";
    public static Context context = null;
    public static Application application = null;
    public static Activity activity = null;
    public static boolean debugMode = false;
    public static IOhAdAnalytics analytics = null;
    public static boolean initialized = false;

    public final void init(Context context, InitOptions options) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        OhAds.context = appContext;
        if (appContext instanceof Application) {
            application = (Application) appContext;
        }
        channel = options.channel != null ? options.channel : "";
        debugMode = options.debugMode;
        analytics = options.analytics;
        initialized = true;
        OhAdAnalytics.INSTANCE.setAnalytics$libadcore_release(analytics);
        AppHolder.appContext = appContext;
        AppHolder.application = application;
        AppHolder.debugMode = debugMode;
        AppHolder.initialized = true;
        AppBootstrap.debugMode = debugMode;
        AppBootstrap.strictMode = debugMode;
        AppBootstrap.coldStartMonitorDone = true;
        AppBootstrap.coldStartDone = true;
    }

    public final void setActivity(Activity activity) {
        OhAds.activity = activity;
        AppHolder.currentActivity = activity;
        AppBootstrap.currentActivity = activity;
    }

    // A user without a channel came to the app on their own, not through a campaign
    public final boolean isNatureUser() {
        return channel.length() == 0;
    }

    public static final class InitOptions {
        public String channel;
        public boolean debugMode;
        public IOhAdAnalytics analytics;

        public InitOptions(String channel) {
            this.channel = channel;
        }
    }
}
