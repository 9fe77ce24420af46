package com.efs.sdk.base.core.processor.action;

import com.efs.sdk.base.core.model.PendingLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 每种日志类型最近一次打包的日志
 */
public final class LogMemoryCache {

    public final ConcurrentHashMap<String, PendingLog> latest = new ConcurrentHashMap<>();

    /**
     * 记下一条已读入内存的日志；数据已完整读入，标记为已打包
     */
    public void put(PendingLog pendingLog) {
        pendingLog.header.packed = true;
        latest.put(pendingLog.header.logType, pendingLog);
    }
}
