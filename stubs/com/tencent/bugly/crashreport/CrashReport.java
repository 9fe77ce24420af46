/*
 * Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport): reports nothing.
 * Records the init call and its strategy.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static boolean initialized;
    public static String appId;
    public static UserStrategy strategy;

    public static class UserStrategy {
        public final Context context;
        public String appChannel;
        public boolean uploadProcess = true;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
        initialized = true;
    }

    /** The app passes its channel in the third place; it is kept on the strategy. */
    public static void initCrashReport(Context context, String appId, String channel, UserStrategy strategy) {
        if (strategy != null) {
            strategy.appChannel = channel;
        }
        initCrashReport(context, appId, false, strategy);
    }
}
