/*
 * Turns a configuration JSON response into a flat string map and a level on a RemoteConfig.
 * parseConfig requires an integer level at the top level and copies every entry of one nested
 * object as a string. For each two-field element of an array whose settings and parts arrays are
 * both present, it merges the parts through putJsonEntries, whose keys may get suffixes. On
 * success it calls applyParams and then sets the level; an exception returns false.
 */
package com.efs.sdk.base.core.config.remote;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.util.Log;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 远程参数配置处理工具类
 */
public final class ConfigParser {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);

    /**
     * 从配置 JSON Object 中解析配置
     *
     * @param configMap 解析结果容器
     * @param configs   待解析 JSON 数组
     */
    private static void putJsonEntries(Map<String, String> configMap, JSONArray configs) {

        // An exception on any element, such as a ClassCastException for a non-object element,
        // stops the loop but keeps the entries added so far.
        try {
            for (int i = 0; i < configs.length(); i++) {
                JSONObject configObj = (JSONObject) configs.get(i);
                // Elements need at least two fields. optString returns an empty string rather than
                // null for a missing key, so key is not null here.
                if (configObj != null && configObj.length() >= 2) {
                    String key = configObj.optString(StringDecoder.decode(""));
                    Object value = configObj.opt(StringDecoder.decode(""));
                    if (key != null && value != null) {
                        // The null fallback lets absent optional fields skip their suffix; fields
                        // that are present are appended after a separator, the class part before
                        // the method part.
                        String className = configObj.optString(StringDecoder.decode(""), null);
                        String methodName = configObj.optString(StringDecoder.decode(""), null);
                        if (className != null) {
                            key = key + StringDecoder.decode("") + className;
                        }
                        if (methodName != null) {
                            key = key + StringDecoder.decode("") + methodName;
                        }
                        // Values of any JSON type are stored via String.valueOf, so numbers and
                        // booleans become text, and a later duplicate key overwrites an earlier
                        // one.
                        configMap.put(key, String.valueOf(value));
                    }
                }
            }
        } catch (Throwable t) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), t);
        }
    }

    /**
     * 解析配置 JSON
     *
     * @param jsonStr 配置 JSON
     * @param remote 待赋值远程配置数据类
     * @return 是否解析成功
     */
    public static boolean parseConfig(String jsonStr, RemoteConfig remote) {
        try {
            Map<String, String> params = new HashMap<>();
            JSONObject configJson = new JSONObject(jsonStr);
            JSONObject data = configJson.optJSONObject(StringDecoder.decode(""));
            // getInt throws when the level is missing or not numeric, which fails the whole parse
            // and returns false.
            int level = configJson.getInt(StringDecoder.decode(""));
            if (data != null && data.length() > 0) {
                JSONObject configs = data.optJSONObject(StringDecoder.decode(""));
                if (configs != null && configs.length() > 0) {
                    Iterator<String> it = configs.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Non-string values are converted to their text by optString.
                        String value = configs.optString(key, "");
                        params.put(key, value);
                    }
                }
                JSONArray tests = data.optJSONArray(StringDecoder.decode(""));
                if (tests != null && tests.length() > 0) {
                    for (int i = 0; i < tests.length(); i++) {
                        JSONObject testObj = (JSONObject) tests.get(i);
                        // Test elements must have exactly two fields, unlike the at-least-two rule
                        // in putJsonEntries.
                        if (testObj != null && testObj.length() == 2) {
                            JSONArray settings = testObj.optJSONArray(StringDecoder.decode(""));
                            JSONArray parts = testObj.optJSONArray(StringDecoder.decode(""));
                            // settings is only checked for presence. Only parts contribute
                            // entries, and these can overwrite keys copied from the configs
                            // object.
                            if (settings != null && parts != null && parts.length() > 0) {
                                putJsonEntries(params, parts);
                            }
                        }
                    }
                }
            }
            // If applyParams throws, the catch returns false even though remote may already have
            // been partly changed.
            remote.applyParams(params);
            remote.level = level;
            return true;
        } catch (Throwable t) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + jsonStr, t);
        }
        return false;
    }
}
