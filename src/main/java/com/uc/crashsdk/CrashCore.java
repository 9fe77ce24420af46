package com.uc.crashsdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.lorvono.landroids.acts.support.ProcessNameReader;
import com.uc.crashsdk.export.CustomInfo;
import com.uc.crashsdk.export.VersionInfo;
import com.uc.crashsdk.util.CrashUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

/**
 * 崩溃 SDK 核心：初始化、Java 崩溃捕获、设备与进程信息
 */
public final class CrashCore {

    public static Context context;
    public static volatile boolean disabled = false;
    public static String uuid;
    public static BroadcastReceiver batteryReceiver;
    public static int batteryLevel = -1;
    public static Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * 初始化：保存设置、跟踪页面生命周期并接管 Java 未捕获异常
     */
    public static synchronized void init(Context appContext, CustomInfo customInfo, VersionInfo versionInfo) {
        context = appContext.getApplicationContext();
        CrashContext.packageName = context.getPackageName();
        CrashConfig.setup(customInfo, versionInfo);
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    onJavaCrash(thread, throwable);
                }
            });
        }
        startStatReport();
    }

    /**
     * 写 Java 崩溃日志并通知回调；设置允许时交给系统默认处理
     */
    public static String onJavaCrash(Thread thread, Throwable throwable) {
        String path = null;
        try {
            CrashStateManager.markCrashed();
            if (!CrashConfig.isOmitJavaCrash()) {
                path = writeJavaCrashLog(thread, throwable);
                CrashCallbackHub.notifyLogGenerated(path, getProcessName(), "java");
            }
        } catch (Throwable e) {
            CrashUtils.logException(e);
        }
        if (CrashConfig.isCallJavaDefaultHandler() && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
        return path;
    }

    public static String writeJavaCrashLog(Thread thread, Throwable throwable) {
        CrashStateManager.createBackupDir();
        String name = CrashUtils.isEmpty(CrashConfig.getJavaCrashLogFileName())
                ? "java_" + System.currentTimeMillis() + ".log" : CrashConfig.getJavaCrashLogFileName();
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        writer.println("process: " + getProcessName());
        writer.println("thread: " + thread.getName());
        writer.println("version: " + CrashConfig.getVersion());
        writer.println("device: " + getDeviceInfo());
        throwable.printStackTrace(writer);
        writer.flush();
        File file = new File(CrashConfig.getCrashLogsPath(), name);
        CrashUtils.writeString(file, text.toString());
        return file.getAbsolutePath();
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static boolean isNativeFlagEnabled() {
        return CrashStateManager.nativeEnabled;
    }

    public static long getTestLevel() {
        return 0L;
    }

    public static String getProcessName() {
        return ProcessNameReader.getProcessName();
    }

    public static String getSessionId() {
        return CrashContext.getSessionId();
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getAppVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** 设备标识：首次生成后保存在状态目录 */
    public static synchronized String getUuid() {
        if (uuid == null) {
            String path = CrashConfig.getTagFilesPath() + "uuid";
            uuid = CrashUtils.readFileOrDefault(path, "", true);
            if (uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString();
                CrashStateManager.createStateDir();
                CrashUtils.writeString(new File(path), uuid);
            }
        }
        return uuid;
    }

    public static void onLogInfoChanged() {
        CrashContext.setInfoDirty(true);
    }

    public static void onRegionChanged() {
        CrashContext.setInfoDirty(true);
    }

    public static void prepareStats() {
        CrashStateManager.prepareDirs();
    }

    public static void startStatReport() {
        CrashFileStats.initCrashReport(false);
    }

    /** 前台且设置了电量监控时记录电量 */
    public static synchronized void updateBatteryMonitor(boolean foreground) {
        if (context == null) {
            return;
        }
        boolean monitor = foreground && CrashConfig.isMonitorBattery();
        if (monitor && batteryReceiver == null) {
            batteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                }
            };
            context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else if (!monitor && batteryReceiver != null) {
            context.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }
}
