/*
 * Sets up crash reporting and analytics once per process. init guards on crashInitialized. The
 * crash reporter is configured only when an application is set and the app id lookup is non-empty.
 * Analytics then starts only when both umengEnabled and umengInitialized are true. The static
 * fields must be set before init runs, because the first call sets the guard whether or not either
 * SDK started.
 */
package com.lorvono.landroids.acts.support;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyticsInitializer {
    
    public static Application application;
    public static final String CRASH_KEY_APP_ID = StringDecoder.decode("");
    public static final String CRASH_KEY_APP_KEY = StringDecoder.decode("");
    public static final String CRASH_KEY_CHANNEL = StringDecoder.decode("");
    public static boolean crashInitialized = false;
    public static boolean umengInitialized = false;
    public static String umengChannel = "";
    public static String umengVersion = "";
    public static boolean umengEnabled = false;
    
    public static void init() {
        if (AnalyticsInitializer.crashInitialized) {
            return;
        }
        AnalyticsInitializer.crashInitialized = true;
        // The id comes from AdGate.lookup; an empty result skips crash reporting, and a later init
        // call will not retry because the guard is already set.
        String crashAppId = AdGate.lookup("", StringDecoder.decode(""), StringDecoder.decode(""));
        StringDecoder.decode("");
        if (AnalyticsInitializer.application != null && !TextUtils.isEmpty(crashAppId)) {
            CrashReport.UserStrategy m = new CrashReport.UserStrategy(AnalyticsInitializer.application);
            String appKey = ProcessNameReader.getProcessName();
            // Only the main process uploads crash reports.
            m.setUploadProcess(TextUtils.equals(appKey, AnalyticsInitializer.application.getPackageName()));
            CrashReport.initCrashReport(AnalyticsInitializer.application, crashAppId, ChannelProvider.getChannel(), m);
        }
        if (AnalyticsInitializer.umengEnabled) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String version = AnalyticsInitializer.umengVersion;
            if (AnalyticsInitializer.umengInitialized) {
                // Uses the stored channel and version; page collection is then switched to
                // automatic mode.
                UMConfigure.init(AnalyticsInitializer.application, AnalyticsInitializer.umengChannel, version, 1, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            }
        }
    }
}
