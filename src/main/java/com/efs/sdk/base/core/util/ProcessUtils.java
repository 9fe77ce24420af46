package com.efs.sdk.base.core.util;

import com.lorvono.landroids.acts.support.ProcessNameReader;

/**
 * 进程名工具
 */
public final class ProcessUtils {

    public static String currentProcessName() {
        return ProcessNameReader.getProcessName();
    }

    public static boolean isCurrentProcess(String processName) {
        return currentProcessName().equals(processName);
    }
}
