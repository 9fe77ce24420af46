package com.efs.sdk.base.core.cache;

import com.efs.sdk.base.core.model.PendingLog;

import java.io.File;

/**
 * 一种缓存方式的处理者
 */
public interface CacheHandler {
    void enqueueWrite(PendingLog pendingLog);

    void scheduleFlush(String logType);

    void handleStaleFile(File file);

    boolean verifyFile(File file, PendingLog pendingLog);
}
