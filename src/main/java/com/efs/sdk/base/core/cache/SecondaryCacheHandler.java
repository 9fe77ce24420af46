package com.efs.sdk.base.core.cache;

import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.IoUtils;

import java.io.File;

/**
 * 单条缓存：每条日志直接写成一个待上传文件
 */
public final class SecondaryCacheHandler implements CacheHandler {

    @Override
    public void enqueueWrite(PendingLog pendingLog) {
        if (pendingLog.data == null || pendingLog.data.length == 0) {
            return;
        }
        pendingLog.header.packed = true;
        File dir = CrashInfoCache.getUploadReadyDir(ControllerCenter.getGlobalEnvStruct().mAppContext,
                ControllerCenter.getGlobalEnvStruct().getAppid());
        IoUtils.writeFile(new File(dir, IoUtils.buildFileName(pendingLog)), pendingLog.data);
    }

    @Override
    public void scheduleFlush(String logType) {
    }

    @Override
    public void handleStaleFile(File file) {
        PendingLog pendingLog = IoUtils.parsePendingLog(file.getName());
        if (pendingLog == null) {
            FileCacheManager.deleteFile(file);
            return;
        }
        pendingLog.header.packed = true;
        File dir = CrashInfoCache.getUploadReadyDir(ControllerCenter.getGlobalEnvStruct().mAppContext,
                ControllerCenter.getGlobalEnvStruct().getAppid());
        file.renameTo(new File(dir, IoUtils.buildFileName(pendingLog)));
    }

    @Override
    public boolean verifyFile(File file, PendingLog pendingLog) {
        if (!file.exists()) {
            return false;
        }
        pendingLog.file = file;
        pendingLog.updateSize();
        pendingLog.setState(1);
        return true;
    }
}
