/*
 * Decides whether a cached log file should be dropped. A name that cannot be parsed is deleted and
 * reported as discarded. One specific log type is always kept. Every other type is kept only while
 * FrequencyLimiter allows its file length.
 */
package com.efs.sdk.base.core.cache;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.upload.FrequencyLimiter;
import com.efs.sdk.base.core.util.IoUtils;

import java.io.File;

public final class ExpiredFileFilter implements FileDiscardPolicy {
    @Override
    public final boolean shouldDiscard(File file) {
        PendingLog pendingLog = IoUtils.parsePendingLog(file.getName());
        if (pendingLog == null) {
            // The file is deleted here, not only reported, so the caller does not need to remove
            // it.
            FileCacheManager.InstanceHolder.getInstance().deleteFile(file);
            return true;
        } else if (StringDecoder.decode("FhM=").equals(pendingLog.header.logType) || FrequencyLimiter.getInstance().checkAllowed(pendingLog.header.logType, file.length())) {
            return false;
        } else {
            return true;
        }
    }
}
