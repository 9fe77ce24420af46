package com.uc.crashsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.uc.crashsdk.util.CrashUtils;
import com.uc.crashsdk.util.SdkTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.nio.channels.FileLock;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 进程状态（前后台、活动页面、上次运行是否崩溃）与状态文件的位置
 */
public final class CrashStateManager {

    public static final String STATE_RUNNING = "run";
    public static final String STATE_EXIT = "exit";
    public static final String STATE_CRASH_FG = "crash_fg";
    public static final String STATE_CRASH_BG = "crash_bg";

    public static boolean nativeEnabled = false;
    public static volatile boolean foreground = false;
    public static volatile boolean initialized = false;
    public static String customInfo = "";
    public static String lastRunState;
    public static Intent restartIntent;
    public static final Map<Activity, Integer> activityStates = new WeakHashMap<>();

    public static Map<Activity, Integer> getActivityStates() {
        return activityStates;
    }

    public static void setCustomInfo(String info) {
        customInfo = info == null ? "" : info;
    }

    public static void pushCustomInfoToNative() {
        if (nativeEnabled) {
            JNIBridge.set(120, customInfo);
        }
    }

    public static void pushStateToNative() {
        if (nativeEnabled) {
            JNIBridge.nativeSetForeground(foreground);
        }
    }

    public static void markInitialized() {
        initialized = true;
    }

    /** 所有页面都已关闭：记为正常退出 */
    public static void markInterrupted() {
        writeRunState(STATE_EXIT);
    }

    /** 崩溃时记下当时的前后台状态，下次启动据此统计 */
    public static void markCrashed() {
        writeRunState(foreground ? STATE_CRASH_FG : STATE_CRASH_BG);
    }

    public static void onForegroundChanged(boolean isForeground) {
        foreground = isForeground;
        pushStateToNative();
        CrashCore.updateBatteryMonitor(isForeground);
    }

    public static boolean isForegroundActive() {
        return foreground;
    }

    public static boolean accept() {
        return foreground;
    }

    public static boolean isLongDelayMode() {
        return !foreground;
    }

    public static boolean isIsolatedProcess() {
        return Build.VERSION.SDK_INT >= 28 && Process.isIsolated();
    }

    /** 是否主进程 */
    public static boolean resolveLaunchFlag() {
        return CrashCore.getProcessName().equals(CrashContext.packageName);
    }

    public static boolean isStateFlagSet() {
        return CrashContext.stateFlag != 0;
    }

    public static boolean isStateFlagSet(int flag) {
        return (CrashContext.stateFlag & flag) != 0;
    }

    public static int computeStateCode() {
        return (foreground ? 1 : 0) | (initialized ? 2 : 0) | (nativeEnabled ? 4 : 0);
    }

    public static int computeExtendedStateCode() {
        synchronized (activityStates) {
            return activityStates.size();
        }
    }

    // ---- last run state ----

    public static String getRunStatePath() {
        return CrashConfig.getTagFilesPath() + "runstate";
    }

    public static synchronized String getLastRunState() {
        if (lastRunState == null) {
            lastRunState = CrashUtils.readFileOrDefault(getRunStatePath(), "", true);
            writeRunState(STATE_RUNNING);
        }
        return lastRunState;
    }

    public static void writeRunState(String state) {
        createStateDir();
        CrashUtils.writeString(new File(getRunStatePath()), state);
    }

    /** 上次运行在前台崩溃 */
    public static boolean isFlagA() {
        return STATE_CRASH_FG.equals(getLastRunState());
    }

    /** 上次运行在后台崩溃 */
    public static boolean isFlagB() {
        return STATE_CRASH_BG.equals(getLastRunState());
    }

    public static boolean isNativeStateFilePresent() {
        return new File(CrashConfig.getTagFilesPath() + "native.crash").exists();
    }

    // ---- directories and files ----

    public static void createStateDir() {
        new File(CrashConfig.getTagFilesPath()).mkdirs();
    }

    public static void createBackupDir() {
        new File(CrashConfig.getCrashLogsPath()).mkdirs();
    }

    public static void prepareDirs() {
        createStateDir();
        createBackupDir();
    }

    public static String getProcessKeyHash() {
        return Integer.toHexString(CrashCore.getProcessName().hashCode());
    }

    /** 本进程的统计计数文件 */
    public static String getDumpPath() {
        return CrashConfig.getTagFilesPath() + getProcessKeyHash() + ".cst";
    }

    /** 本进程待回调的统计文件 */
    public static String getLockPath() {
        return CrashConfig.getTagFilesPath() + getProcessKeyHash() + ".nst";
    }

    public static String getDumpListFileName() {
        return CrashConfig.getTagFilesPath() + "statid";
    }

    /** 各进程计数文件所在目录下的汇总文件 */
    public static String extractParentDirName(String path) {
        String parent = new File(path).getParent();
        return parent == null ? null : parent + File.separator + "all.sum";
    }

    public static File[] listCrashFiles() {
        return listTagFiles(".cst");
    }

    public static File[] listNativeFiles() {
        return listTagFiles(".nst");
    }

    public static File[] listTagFiles(final String suffix) {
        return new File(CrashConfig.getTagFilesPath()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(suffix);
            }
        });
    }

    /**
     * 持进程内锁与文件锁运行任务，保证多进程不会同时改写同一文件
     */
    public static boolean withFileLock(Object lock, String path, SdkTask task) {
        synchronized (lock) {
            FileOutputStream out = null;
            FileLock fileLock = null;
            try {
                File lockFile = new File(path + ".lck");
                File parent = lockFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                out = new FileOutputStream(lockFile);
                fileLock = out.getChannel().lock();
                return task.execute();
            } catch (Throwable e) {
                CrashUtils.logException(e);
                return false;
            } finally {
                if (fileLock != null) {
                    try {
                        fileLock.release();
                    } catch (Throwable ignored) {
                    }
                }
                CrashUtils.closeQuietly(out);
            }
        }
    }

    public static void prepareRestartIntent() {
        restartIntent = CrashCore.context.getPackageManager().getLaunchIntentForPackage(CrashContext.packageName);
    }
}
