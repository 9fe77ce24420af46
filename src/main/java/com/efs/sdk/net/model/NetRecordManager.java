package com.efs.sdk.net.model;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按请求 id 保存网络记录
 */
public final class NetRecordManager {

    public static final NetRecordManager INSTANCE = new NetRecordManager();

    public final ConcurrentHashMap<String, NetRecord> records = new ConcurrentHashMap<>();

    public static NetRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * 取得请求的记录，没有时新建
     */
    public NetRecord getRecord(String requestId) {
        NetRecord record = records.get(requestId);
        if (record == null) {
            NetRecord created = new NetRecord();
            created.timestamp = System.currentTimeMillis();
            record = records.putIfAbsent(requestId, created);
            if (record == null) {
                record = created;
            }
        }
        return record;
    }
}
