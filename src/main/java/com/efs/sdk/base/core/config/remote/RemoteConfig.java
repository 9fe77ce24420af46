/*
 * Holds one configuration snapshot: its level, the prefix and path used by ConfigManager.buildUrl,
 * the full string params, a cache TTL in minutes and sampling weights. createDefault picks the
 * path by whether the environment is international. applyParams derives the path, prefix, TTL and
 * weights from a params map and then keeps that map itself. Fields are public and are changed in
 * place by the parser and the storage.
 */
package com.efs.sdk.base.core.config.remote;

import android.text.TextUtils;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.controller.ControllerCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 远程配置数据类
 */
public final class RemoteConfig {
    /**
     * 本地配置级别
     */
    public int level = -1;

    /**
     * 后端地址
     */
    public String enabled = StringDecoder.decode("");

    /**
     * 远程配置请求路径
     */
    public String path = StringDecoder.decode("");

    /**
     * 远程配置完整参数
     */
    public Map<String, String> params;

    /**
     * 远程配置请求 TTL
     */
    public long cacheTtlMinutes = 8 * 60L;

    /**
     * 远程请求开关
     */
    public Boolean switchValue = null;

    /**
     * 远程请求采样
     */
    public Map<String, Double> weights;

    /**
     * constructor
     */
    public RemoteConfig() {
        weights = new HashMap<>();
        params = new HashMap<>();
    }

    /**
     * 创建默认的远程配置
     *
     * @return 远程配置
     */
    public static RemoteConfig createDefault() {
        RemoteConfig config = new RemoteConfig();
        // The path depends only on the environment's isIntl flag when the config is created.
        config.path = StringDecoder.decode(ControllerCenter.getGlobalEnvStruct().isIntl() ? "" : "");
        return config;
    }

    /**
     * 更新配置参数
     *
     * @param newParams 最新参数列表
     */
    public void applyParams(Map<String, String> newParams) {
        // Weights are rebuilt from scratch on each call, so entries from a previous params map do
        // not survive.
        Map<String, Double> weights = new HashMap<>();
        if (newParams.containsKey(StringDecoder.decode(""))) {
            String p = newParams.get(StringDecoder.decode(""));
            // An empty value leaves the current path untouched.
            if (!TextUtils.isEmpty(p)) {
                this.path = p;
            }
        }
        if (newParams.containsKey(StringDecoder.decode(""))) {
            String p = newParams.get(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(p)) {
                // Any text other than true, ignoring case, selects the second prefix.
                this.enabled = StringDecoder.decode(Boolean.parseBoolean(p) ? "" : "");
            }
        }
        try {
            if (newParams.containsKey(StringDecoder.decode(""))) {
                String p = newParams.get(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(p)) {
                    // A non-numeric TTL throws NumberFormatException, which is caught below,
                    // leaving the previous TTL (480 minutes by default).
                    this.cacheTtlMinutes = Long.parseLong(p);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        for (Map.Entry<String, String> entry : newParams.entrySet()) {
            String key = entry.getKey();
            String prefix = StringDecoder.decode("");
            String altPrefix = StringDecoder.decode("");
            // Keys with either prefix become weight entries; replace strips every occurrence of
            // both prefixes, not only the leading one.
            if (key.startsWith(prefix) || key.startsWith(altPrefix)) {
                String k = key.replace(prefix, "").replace(altPrefix, "");
                String v = entry.getValue();
                // Unparseable values keep 100: a value of abc gives a weight of 100.0, while 25
                // gives 25.0.
                double tempValue = 100;
                try {
                    tempValue = Double.parseDouble(v);
                } catch (Throwable e) {
                }
                weights.put(k, tempValue);
            }
        }
        this.weights = weights;
        // The caller's map is stored as is, so later changes to it show through params.
        this.params = newParams;
    }
}
