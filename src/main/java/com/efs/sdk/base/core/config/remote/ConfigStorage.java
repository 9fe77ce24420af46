/*
 * Persists the current RemoteConfig in a shared-preferences store whose name is derived from the
 * app id, and deletes two config files kept outside it. The store is created lazily by
 * ensureInitialized, which every read and write calls first. saveConfig rewrites the whole store
 * with the level, a save timestamp and each parameter, and loadConfig rebuilds a config from the
 * string entries. Changes to the store restart ConfigManager when the process lock is not held.
 */
package com.efs.sdk.base.core.config.remote;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.config.GlobalEnvStruct;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.upload.FrequencyLimiter;
import com.efs.sdk.base.core.upload.ProcessLock;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.codec.StringCodec;
import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 远程配置本地存储
 */
public final class ConfigStorage implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * shared preferences
     */
    public volatile SharedPreferences prefs;

    public ConfigStorage() {
    }

    /**
     * 删除已存在的配置文件, 存在时返回 true
     */
    static boolean removeLegacyFile() {
        GlobalEnvStruct env = ControllerCenter.getGlobalEnvStruct();
        File file = CrashInfoCache.getLegacyConfigFile(env.mAppContext, env.getAppid());
        // The result is true whenever the file existed, whatever the deletion returns.
        if (file.exists()) {
            IoUtils.delete(file);
            return true;
        }
        return false;
    }

    static void deleteCacheFile() {
        File file = CrashInfoCache.getConfigCacheFile(ControllerCenter.getGlobalEnvStruct().mAppContext, ControllerCenter.getGlobalEnvStruct().getAppid());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 初始化远程配置存储
     */
    private void initPrefs() {
        // Double-checked creation: the volatile field makes the created prefs visible to other
        // threads, and the lock is taken on FrequencyLimiter.class.
        if (null == prefs) {
            synchronized (FrequencyLimiter.class) {
                if (null == prefs) {
                    String appId = ControllerCenter.getGlobalEnvStruct().getAppid();
                    String fileName = StringDecoder.decode("");
                    // The store name is a Base64 form of a fixed prefix plus the lowercased app
                    // id, so each app id gets its own store; getBytes uses the platform default
                    // charset.
                    byte[] data = (fileName + appId.toLowerCase()).getBytes();
                    String sharedResourceName = StringCodec.base64Encode(data);
                    prefs = SharedPreferencesUtils.getSharedPreferences(ControllerCenter.getGlobalEnvStruct().mAppContext, sharedResourceName);
                    // Registering makes later writes to this store call onSharedPreferenceChanged.
                    prefs.registerOnSharedPreferenceChangeListener(this);
                }
            }
        }
    }

    /**
     * 加载远程参数配置
     *
     * @return 配置信息
     */
    public RemoteConfig loadConfig() {
        ensureInitialized();
        if (prefs == null) {
            return null;
        }
        RemoteConfig config = RemoteConfig.createDefault();
        // -1 marks a store without a saved level.
        config.level = prefs.getInt(StringDecoder.decode(""), -1);
        Map<String, ?> all = prefs.getAll();
        Map<String, String> params = new HashMap<>();
        for (String key : all.keySet()) {
            // the level and the save time are stored as numbers beside the string parameters
            Object value = all.get(key);
            // Empty strings are dropped as well, so a parameter saved with an empty value is
            // missing after a reload.
            if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                params.put(key, (String) value);
            }
        }
        config.applyParams(params);
        return config;
    }

    /**
     * 保存远程参数配置
     *
     * @param config 远程参数配置
     */
    public boolean saveConfig(RemoteConfig config) {
        ensureInitialized();
        if (prefs == null) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing first removes keys that are absent from the new config, so the store mirrors it
        // exactly.
        editor.clear();
        editor.putInt(StringDecoder.decode(""), config.level);
        editor.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        for (Map.Entry<String, String> entry : config.params.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply() writes asynchronously, so true means the edit was queued, not that it reached
        // disk.
        editor.apply();
        return true;
    }

    /**
     * 确保远程配置存储已初始化
     */
    public void ensureInitialized() {
        try {
            // Exceptions are logged and prefs stays null, which loadConfig and saveConfig treat as
            // having no store.
            initPrefs();
        } catch (Throwable e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Returns when the process holds the lock; otherwise start() queues another local load and
        // auto-refresh.
        if (ProcessLock.InstanceHolder.getInstance().isLocked()) {
            return;
        }
        ConfigManager.getInstance().start();
    }
}
