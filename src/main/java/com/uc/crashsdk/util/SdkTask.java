package com.uc.crashsdk.util;

import com.uc.crashsdk.CrashFileStats;

/**
 * 按代码分派的一项 SDK 任务（7xx 崩溃统计文件，3xx 统计上报）
 */
public final class SdkTask implements Runnable {

    public final int code;
    public final Object[] args;

    public SdkTask(int code) {
        this(code, null);
    }

    public SdkTask(int code, Object[] args) {
        this.code = code;
        this.args = args;
    }

    public final boolean execute() {
        if (code >= 750 && code < 800) {
            return CrashFileStats.dispatchAction(code, args);
        } else if (code >= 700 && code < 750) {
            CrashFileStats.handleCode(code);
            return true;
        } else if (code >= 350 && code < 400) {
            return StatsStore.handleSync(code, args);
        } else if (code >= 300 && code < 350) {
            StatsStore.handleViewState(code, args);
            return true;
        }
        return false;
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            CrashUtils.logException(e);
        }
    }
}
