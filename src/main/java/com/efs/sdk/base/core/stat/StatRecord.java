package com.efs.sdk.base.core.stat;

import com.efs.sdk.base.protocol.record.AbsRecordLog;

/**
 * SDK 自身的统计记录
 */
public final class StatRecord extends AbsRecordLog {

    public StatRecord(String logType, String event, String version) {
        super(logType);
        put("event", event);
        put("sdk_ver", version);
        put("time", System.currentTimeMillis());
    }
}
