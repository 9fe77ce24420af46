package com.efs.sdk.base.core.stat;

import com.efs.sdk.base.core.cache.FileCacheManager;
import com.efs.sdk.base.core.cache.CacheHandler;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.protocol.record.AbsRecordLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * SDK 自身统计：缓存文件计数与限流次数
 */
public final class StatReporter {

    public static final String STAT_LOG_TYPE = "efs_stat";

    public interface Sender {
        void send(AbsRecordLog log);
    }

    public static final class Info {
        public String version = "1.0";
    }

    public static final class FileStats {
        public final AtomicInteger discarded = new AtomicInteger();
        public final AtomicInteger expired = new AtomicInteger();
        public final AtomicInteger streams = new AtomicInteger();

        public void onFileDiscarded() {
            discarded.incrementAndGet();
        }

        public void onFileExpired() {
            expired.incrementAndGet();
        }

        public void onStreamOpened() {
            streams.incrementAndGet();
        }

        public void onStreamClosed() {
            streams.decrementAndGet();
        }
    }

    public static final class InstanceHolder {
        public static final StatReporter INSTANCE = new StatReporter();

        public static StatReporter getInstance() {
            return INSTANCE;
        }
    }

    public Info info = new Info();
    public FileStats fileStats = new FileStats();

    /** 默认把统计记录写入本地缓存，随日志一同上传 */
    public Sender sender = new Sender() {
        @Override
        public void send(AbsRecordLog log) {
            PendingLog pendingLog = new PendingLog(log.logType, (byte) 1);
            pendingLog.setData(log.generate());
            CacheHandler handler = FileCacheManager.InstanceHolder.getInstance().handlers.getHandler((byte) 1);
            if (handler != null) {
                handler.enqueueWrite(pendingLog);
            }
        }
    };

    public final void countFlowLimit(int configLevel, String key) {
        send("flow_limit", configLevel, key);
    }

    public final void countFlowLimitTotal(int configLevel) {
        send("flow_limit_total", configLevel, null);
    }

    private void send(String event, int configLevel, String key) {
        if (sender == null || !ControllerCenter.getGlobalEnvStruct().isEnableWaStat()) {
            return;
        }
        StatRecord record = new StatRecord(STAT_LOG_TYPE, event, info.version);
        record.put("cver", configLevel);
        if (key != null) {
            record.put("key", key);
        }
        sender.send(record);
    }
}
