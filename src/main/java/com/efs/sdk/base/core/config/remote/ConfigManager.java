/*
 * Keeps the process-wide remote configuration and runs its loading, fetching and saving as
 * messages on one background looper. start() queues a local load and a delayed auto-refresh. The
 * handler then either deletes a legacy file and asks for a remote fetch, or loads the stored
 * config from ConfigStorage, and fetches new JSON through the refresh action when the level or the
 * TTL allows it. Parsed JSON replaces the current config only when its level is higher. The new
 * config is then persisted, broadcast to environment callbacks and observers, and delivered once
 * to each registered IConfigCallback on the main thread.
 */
package com.efs.sdk.base.core.config.remote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.IConfigRefreshAction;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.upload.ProcessLock;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.executor.BackgroundThread;
import com.efs.sdk.base.observer.IConfigCallback;
import com.efs.sdk.base.observer.IEfsReporterObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements Handler.Callback so that every message sent to the handler built in the constructor
 * is routed to handleMessage.
 */
public final class ConfigManager implements Handler.Callback {
    /**
     * 随机数生成器
     */
    private static final Random RANDOM = new Random();

    /**
     * 是否允许刷新远程配置
     */
    private boolean enabled = true;

    /**
     * 本地配置刷新提供着
     */
    private IConfigRefreshAction refreshAction;

    /**
     * Runs once, through the holder. The handler is bound to the shared background thread's
     * looper, so all message work runs one message at a time there, and the refresh delay is read
     * once from the global environment.
     */
    private ConfigManager() {
        callbacks = new HashMap<>();
        handler = new Handler(BackgroundThread.thread.getLooper(), this);
        storage = new ConfigStorage();
        config = RemoteConfig.createDefault();
        refreshDelayMillis = ControllerCenter.getGlobalEnvStruct().configRefreshDelayMills;
    }

    /**
     * InstanceHolder
     */
    private static final class InstanceHolder {
        /**
         * constructor
         */
        private InstanceHolder() {
        }

        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization guarantees that exactly one instance is created.
         */
        private static final ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 请求更新远程配置
     *
     * @param level 远程配置下发级别
     */
    public void requestUpdate(int level) {
        // Levels at or below the current one are dropped before queueing. For example, with
        // config.level 3, requestUpdate(3) returns here while requestUpdate(4) posts a message.
        // handleMessage repeats the check because config can change before the message runs.
        if (level <= config.level) {
            Log.i(StringDecoder.decode(""),
                    new StringBuilder(StringDecoder.decode("")).append(level)
                            .append(StringDecoder.decode("")).toString());
            return;
        }
        // arg1 carries the requested level to the MSG_REQUEST_REMOTE branch of handleMessage.
        Message msg = Message.obtain();
        msg.arg1 = level;
        msg.what = MSG_REQUEST_REMOTE;
        handler.sendMessage(msg);
    }

    /**
     * 当前本地配置
     */
    public RemoteConfig config;

    /**
     * 远程配置刷新间隔
     */
    private long refreshDelayMillis;

    /**
     * 当前是否可以更新远程配置
     *
     * @return boolean
     */
    private boolean isRefreshDue() {
        // Starts at 0 so that a missing store or a failed read makes the elapsed time very large
        // and the refresh due.
        long lastRefreshTime = 0;
        ConfigStorage.deleteCacheFile();
        try {
            ConfigStorage storage = this.storage;
            storage.ensureInitialized();
            if (storage.prefs != null) {
                // Reads a stored long timestamp, defaulting to 0 when it is absent.
                lastRefreshTime = storage.prefs.getLong(StringDecoder.decode(""), 0);
            }
        } catch (Throwable ignored) {

        }
        // The TTL in minutes is converted to milliseconds; the default 480 minutes gives
        // 28,800,000 ms, so a check made 2 hours after the stored time returns false.
        long effectiveCacheTtlMillis = config.cacheTtlMinutes * 60L * 1000L;
        if (System.currentTimeMillis() - lastRefreshTime < effectiveCacheTtlMillis) {
            return false;
        }
        return true;
    }

    /**
     * 本地缓存 Storage
     */
    private ConfigStorage storage;

    /**
     * 拉取远程配置
     */
    private void fetchRemoteConfig() {
        // A fetch only proceeds while the process lock reports locked; otherwise it logs and
        // returns.
        if (!ProcessLock.InstanceHolder.getInstance().isLocked()) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (enabled) {
            // The refresh action runs synchronously on the handler thread. An empty result, as the
            // default refresher returns with no connection or a failed request, ends the fetch
            // with nothing applied.
            String refreshConfig = getRefreshAction().refresh();
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + refreshConfig);
            if (TextUtils.isEmpty(refreshConfig)) {
                return;
            }
            // applyConfigJson decides whether the fetched level is new enough to replace the
            // current config.
            applyConfigJson(refreshConfig);
        } else {
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * 保存当前远程配置
     */
    private void saveConfigOrRetry() {
        boolean success = false;
        try {
            success = storage.saveConfig(config);
        } catch (Throwable ignored) {
        }
        // A false result or an exception queues MSG_SAVE_CONFIG 3 seconds later, and that message
        // calls this method again, so saving repeats every 3 seconds until saveConfig returns
        // true; it returns false while prefs could not be created.
        if (!success) {
            handler.sendEmptyMessageDelayed(MSG_SAVE_CONFIG, 3000);
        }
    }

    /**
     * 获取生效的远程配置刷新动作逻辑
     *
     * @return 远程配置刷新动作逻辑
     */
    private IConfigRefreshAction getRefreshAction() {
        // 为空回退到默认实现
        return refreshAction == null ? NetworkConfigRefresher.getInstance() : refreshAction;
    }

    /**
     * Message codes handled by handleMessage: local load, level-gated remote request, TTL-gated
     * periodic refresh, and save retry.
     */
    private static final int MSG_LOAD_LOCAL = 0;
    private static final int MSG_REQUEST_REMOTE = 1;
    private static final int MSG_AUTO_REFRESH = 2;
    private static final int MSG_SAVE_CONFIG = 3;

    /**
     * 回调存储
     */
    private Map<IConfigCallback, String[]> callbacks;

    /**
     * 配置变更事件通知
     */
    private void notifyConfigChanged() {
        // Any exception from a callback or an observer is caught and logged, which skips the
        // remaining listeners, but applyConfigJson still goes on to notifyCallbacks.
        try {
            // Each environment callback registered under id 1 receives a new message with what=1
            // carrying params as a JSON string, plus an empty reply message. Both are recycled
            // right after the call, so a callback must not keep them.
            for (ValueCallback<Pair<Message, Message>> callback : ControllerCenter.getGlobalEnvStruct().getCallback(1)) {
                Message msg = Message.obtain(null, 1, new JSONObject(config.params).toString());
                Message reply = Message.obtain();
                callback.onReceiveValue(new Pair<>(msg, reply));
                msg.recycle();
                reply.recycle();
            }
            Set<IEfsReporterObserver> observers = ControllerCenter.getGlobalEnvStruct().getEfsReporterObservers();
            for (IEfsReporterObserver observer : observers) {
                observer.onConfigChange();
            }
        } catch (Throwable t) {
            Log.e(StringDecoder.decode(""), t);
        }
    }

    /**
     * 新配置的级别不高于当前配置时返回 true
     *
     * @param newConfig 新配置
     * @return boolean
     */
    private boolean isUpToDate(RemoteConfig newConfig) {
        // Equal levels count as up to date: current 2 against new 2 returns true and the new
        // config is discarded, while current 2 against new 3 logs and returns false.
        if (config.level >= newConfig.level) {
            return true;
        }
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        StringBuilders.appendInt(builder, config.level, "");
        String message = StringBuilders.appendIntTextAndBuild(builder, newConfig.level, "");
        Log.i(StringDecoder.decode(""), message);
        return false;
    }

    /**
     * 构建远程请求地址
     *
     * @param useDefaultPrefix 是否使用默认前缀
     * @return String
     */
    public String buildUrl(boolean useDefaultPrefix) {
        StringBuilder builder;
        // With the default prefix, the URL is a fixed decoded prefix followed by config.path.
        // Otherwise config.enabled, which applyParams sets from a boolean parameter, serves as the
        // prefix.
        if (useDefaultPrefix) {
            builder = new StringBuilder(StringDecoder.decode(""));
        } else {
            builder = new StringBuilder();
            builder.append(config.enabled);
        }
        return builder.append(config.path).toString();
    }

    /**
     * 解析远程配置的 JSON
     *
     * @param jsonStr              远程配置 JSON
     */
    public void applyConfigJson(String jsonStr) {
        // Parses into a fresh default, so fields missing from the JSON fall back to defaults
        // instead of carrying over from the current config.
        RemoteConfig newConfig = RemoteConfig.createDefault();
        if (ConfigParser.parseConfig(jsonStr, newConfig)) {
            if (isUpToDate(newConfig)) {
                return;
            }
            // The config is swapped before saving and notifying, so the store and all listeners
            // see the new values.
            config = newConfig;
            saveConfigOrRetry();
            notifyConfigChanged();
            notifyCallbacks();
            return;
        }
        // Only a parse failure reaches here. The retry message has arg1 0, so handleMessage
        // fetches again only while the current level is below 0, as with the default -1.
        handler.sendEmptyMessageDelayed(MSG_REQUEST_REMOTE, 3000);
    }

    /**
     * 启动配置管理
     */
    public void start() {
        // The local load is queued first, then one periodic refresh after refreshDelayMillis.
        // handleMessage does not reschedule the refresh, so each start() call yields one
        // auto-refresh.
        handler.sendEmptyMessage(MSG_LOAD_LOCAL);
        // 定时刷新
        handler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, refreshDelayMillis);

    }

    /**
     * 获取远程配置的参数
     *
     * @return Map<String, String>
     */
    public Map<String, String> getParams() {
        // Returns a copy, so callers cannot change the live params map.
        return new HashMap<>(config.params);
    }

    /**
     * 通知远程配置修改
     */
    public void notifyCallbacks() {
        // Runs on the main thread. Each registered callback receives only the keys it asked for
        // that exist in params, or an empty map if it asked for none. All registrations are then
        // cleared, so each listener is notified once.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    for (IConfigCallback callback : callbacks.keySet()) {
                        String[] keys = callbacks.get(callback);
                        Map<String, String> map = new HashMap<>();
                        if (keys != null && keys.length != 0) {
                            for (String key : keys) {
                                if (config.params.containsKey(key)) {
                                    // getParams() copies the whole map on every call; the value
                                    // equals config.params.get(key).
                                    map.put(key, getParams().get(key));
                                    Log.i(StringDecoder.decode(""),
                                            new StringBuilder(StringDecoder.decode(""))
                                                    .append(key).append(StringDecoder.decode(""))
                                                    .append(getParams().get(key)).toString());
                                }
                            }
                        }
                        callback.onChange(map);
                    }
                    callbacks.clear();
                } catch (Throwable ignore) {

                }
            }
        });
    }

    /**
     * 配置内部 Handler
     */
    private Handler handler;

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        if (MSG_LOAD_LOCAL == what) {
            // When a legacy config file existed, it is deleted and the stored config is skipped in
            // favor of a remote request. arg1 is 0 here, so the fetch only happens while the
            // current level is below 0.
            boolean deleted = ConfigStorage.removeLegacyFile();
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + deleted);
            if (deleted) {
                handler.sendEmptyMessage(MSG_REQUEST_REMOTE);
                return true;
            }
            // This local variable shadows the field. loadConfig returns null only when prefs could
            // not be created; otherwise it returns a level of -1 when no level was saved.
            RemoteConfig config = storage.loadConfig();
            if (config == null) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                return true;
            }
            // A stored config is adopted only if its level beats the in-memory one, so a config
            // already applied from the network is kept.
            if (isUpToDate(config)) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                return true;
            }
            this.config = config;
            String cLog = StringDecoder.decode("");
            // Level -1 means no saved level, so listeners are not notified for an empty store.
            if (-1 != this.config.level) {
                notifyConfigChanged();
                notifyCallbacks();
                cLog = StringBuilders.appendAndBuild("", new StringBuilder().append(cLog));
            }
            Log.i(StringDecoder.decode(""), cLog);

        } else if (MSG_REQUEST_REMOTE == what) {
            int level = msg.arg1;
            // Repeats the requestUpdate check, since config may have advanced while the message
            // waited in the queue.
            if (level > config.level) {
                fetchRemoteConfig();
            } else {
                Log.i(StringDecoder.decode(""),
                        new StringBuilder(StringDecoder.decode("")).append(level)
                                .append(StringDecoder.decode("")).toString());
                Log.i(StringDecoder.decode(""),
                        new StringBuilder(StringDecoder.decode("")).append(config.level)
                                .append(StringDecoder.decode("")).append(level)
                                .append(StringDecoder.decode("")).toString());
            }
        } else if (MSG_AUTO_REFRESH == what) {
            try {
                // The auto refresh needs both the process lock and an elapsed TTL, and
                // fetchRemoteConfig checks the lock again.
                if (!ProcessLock.InstanceHolder.getInstance().isLocked()) {
                    return true;
                }
                if (!isRefreshDue()) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    return true;
                }
                fetchRemoteConfig();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (MSG_SAVE_CONFIG == what) {
            saveConfigOrRetry();
        }
        return true;
    }
}
