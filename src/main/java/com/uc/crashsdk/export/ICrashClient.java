package com.uc.crashsdk.export;

import java.io.File;

/**
 * 崩溃日志相关的回调
 */
public interface ICrashClient {
    void onLogGenerated(File file, String logType);

    void onClientProcessLogGenerated(String processName, File file, String logType);

    File onBeforeUploadLog(File file);

    void onCrashRestarting(boolean isRestart);

    void onAddCrashStats(String processName, int key, int count);

    String onGetCallbackInfo(String category, boolean fromRuntime);
}
