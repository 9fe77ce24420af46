package com.efs.sdk.base.protocol.record;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一条上报记录：日志类型与键值
 */
public abstract class AbsRecordLog {

    public String logType;
    public Map<String, Object> values = new LinkedHashMap<>();

    public AbsRecordLog(String logType) {
        this.logType = logType;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public byte[] generate() {
        return new JSONObject(values).toString().getBytes();
    }
}
