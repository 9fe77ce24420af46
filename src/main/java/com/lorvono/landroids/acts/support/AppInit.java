/*
 * Collects startup data once per process and keeps it in static fields: the app's version name, a
 * first-launch flag, a stored value set from the version name on the first run, and the first
 * launch time. ensureInitialized() guards initialize() so that it runs a single time. initialize()
 * reads and writes a KeyValueStore opened by name and backed by MMKV. AppContextHolder must
 * already hold the context and the application before the first call, because initialize() uses
 * both directly.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * App 启动时的一次性初始化：记录版本名、首次安装时的版本名以及首次启动时间，结果放在静态字段里。
 * 初始化在首次调用 {@link #ensureInitialized()} 时执行。
 */
public class AppInit {
    public static final String STORE_NAME = StringDecoder.decode("");
    public static final String INSTALL_FLAG_KEY = StringDecoder.decode("");
    public static final String REFERRER_KEY = StringDecoder.decode("");
    public static final String FIRST_LAUNCH_TIME_KEY = StringDecoder.decode("");
    // 仅在首次安装后的第一个会话期间为 true，所有 Activity 销毁后变为 false
    public static boolean isFirstLaunch = true;

    // 首次启动时记录的版本名
    public static String cachedChannel = null;

    public static Long firstLaunchTime = 0L;

    public static String versionName = null;

    /**
     * Volatile so that the unsynchronized first check in ensureInitialized() sees a write made
     * inside the lock by another thread.
     */
    public static volatile boolean initialized = false;

    public static void initialize() {

        Context context = AppContextHolder.context;

        KeyValueStore localStorage = KeyValueStore.INSTANCE.open(STORE_NAME);
        try {
            // Any failure while reading package info falls back to a decoded constant instead of
            // propagating.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (Exception e) {
            versionName = StringDecoder.decode("");
        }
        // 查看 Mmkv 里是否已存有安装标记：如果有，说明不是首次启动，设置 isFirstLaunch = false
        boolean contains;
        // A null MMKV handle, or any Throwable from the lookup, counts as no flag and sends the
        // code down the first-launch branch.
        try {
            MMKV mmkv = localStorage.mmkv;
            if (mmkv != null) {
                contains = mmkv.contains(INSTALL_FLAG_KEY);
            } else {
                contains = false;
            }
        } catch (Throwable e) {
            contains = false;
        }
        if (contains) {
            isFirstLaunch = false;
        } else {
            // 在 Mmkv 里记录安装标记
            localStorage.putBoolean(INSTALL_FLAG_KEY, true);
            Application application = AppContextHolder.application;
            // Counts created minus destroyed activities; for example, two creations followed by
            // two destructions bring count back to 0, which ends the first session, clears
            // isFirstLaunch and unregisters the callback so that it acts once.
            application.registerActivityLifecycleCallbacks(new Application
                    .ActivityLifecycleCallbacks() {
                public int count = 0;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    count++;
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    count--;
                    if (count == 0) {
                        isFirstLaunch = false;
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

            });
        }

        // 没有记录时，保存当前版本名
        cachedChannel = localStorage.getString(REFERRER_KEY, "");
        // Only an empty stored value is replaced, so the version name seen on the first run stays
        // fixed across later upgrades.
        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = versionName;
            localStorage.putString(REFERRER_KEY, cachedChannel);
        }

        // App 的第一次被启动时间
        firstLaunchTime = localStorage.getLong(FIRST_LAUNCH_TIME_KEY, 0L);
        // 0 marks an unrecorded time, so the current epoch milliseconds are saved once and reused
        // on every later launch.
        if (AppInit.firstLaunchTime == 0L) {
            firstLaunchTime = System.currentTimeMillis();
            localStorage.putLong(FIRST_LAUNCH_TIME_KEY, firstLaunchTime);
        }
    }

    public static void ensureInitialized() {

        if (!initialized) {
            synchronized (AppInit.class) {
                if (!initialized) {
                    // The flag is set before initialize() runs, so if initialize() throws, later
                    // calls do not retry it.
                    initialized = true;

                    // 保证初始化只执行一次
                    initialize();
                }
            }
        }

    }
}
