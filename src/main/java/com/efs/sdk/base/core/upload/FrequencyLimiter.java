/*
 * Throttles log uploads by keeping per-window byte counters in SharedPreferences and refusing an
 * upload that would push any counter past its cap. LogSender calls checkAllowed before each
 * upload, which checks each of three time windows against every counter key that buildKeys derives
 * from the window type, log type and network type. Counts grow and are cleared by messages handled
 * on the background looper: message 0 adds a size to every key, and message 1 zeroes one window's
 * keys once its time has run out. The preferences, editor and refusal counters are shared between
 * callers and that handler thread.
 */
package com.efs.sdk.base.core.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.config.NetworkStatus;
import com.efs.sdk.base.core.config.remote.ConfigManager;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.stat.StatReporter;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.executor.BackgroundThread;
import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 流量限制模块：按时间窗口累计各类日志的上传量，超出上限时拒绝上传。
 * 计数保存在SharedPreferences中。
 */

public class FrequencyLimiter extends Handler {

    /**
     * 各时间窗口的长度（毫秒）
     */
    public static final Map<String, Long> INTERVAL_LIMITS
            = new HashMap<String, Long>(3) {{
        // The window types are also the prefixes of every counter key built for them. The lengths
        // are five minutes, one hour and one day, and each fits in the int arg1 of a reset
        // message.
        put(StringDecoder.decode(""), 300000L);
        put(StringDecoder.decode(""), 3600000L);
        put(StringDecoder.decode(""), 86400000L);
    }};

    /**
     * 各时间窗口内默认的上传量上限
     */
    public static final Map<String, Long> SIZE_LIMITS = new HashMap<String, Long>(3) {{
        // These are the default byte caps per window type. getLimit starts from this map, so every
        // type passed to it must be a key here.
        put(StringDecoder.decode(""), 1048576L);
        put(StringDecoder.decode(""), 1048576L);
        put(StringDecoder.decode(""), 1048576L * 2);
    }};

    /**
     * 保存流量计数的SharedPreferences及其编辑器
     */
    public volatile SharedPreferences prefs;
    /**
     * This is the shared editor. All counter writes go through it and are committed with apply.
     */
    public volatile SharedPreferences.Editor editor;

    /**
     * 各计数key的超限次数，用于限制统计上报
     */
    public Map<String, AtomicInteger> failureCounters = new ConcurrentHashMap<String, AtomicInteger>(5);
    public Context appContext;
    public String appId;

    /**
     * @param limits 配置参数
     * @param type   时间窗口类型
     * @param key    计数key
     * @return 配置中的上限，未配置或无法解析时为默认上限
     */
    public static long getLimit(Map<String, String> limits, String type, String key) {
        // The override is looked up by the full counter key, not by the window type, so each
        // counter can have its own cap. For example, a param value of "2048" yields 2048, while
        // "abc" is logged and the default stays.
        long limit = SIZE_LIMITS.get(type);
        if (limits != null
                && limits.containsKey(key)
                && !TextUtils.isEmpty(limits.get(key))) {
            try {
                limit = Long.parseLong(limits.get(key));
            } catch (Throwable e) {
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
            }
        }
        return limit;
    }

    /**
     * @return FrequencyLimiter单例
     */
    public static FrequencyLimiter getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * 生成需要检查的计数key列表
     *
     * @param type                时间窗口类型
     * @param key                 日志类型
     * @param firstClassification 网络类型
     * @return 计数key列表
     */
    public static List<String> buildKeys(String type, String key, String firstClassification) {
        // Builds up to four keys, each starting with the window type so a reset can clear them by
        // prefix. For type T, log type k and network c it yields T, T+sep+k, T+sep+c and
        // T+sep+k+sep+c. An empty k leaves only T and, when c is accepted, T+sep+c.
        List<String> keys = new ArrayList<String>();
        keys.add(type);

        if (!TextUtils.isEmpty(key)) {
            keys.add(StringBuilders.newBuilder(type).append(StringDecoder.decode("")).append(key).toString());
        }

        // One network value is kept out of the network-only key. The combined key below makes no
        // such test.
        if (!TextUtils.isEmpty(firstClassification)
                && !StringDecoder.decode("").equalsIgnoreCase(firstClassification)) {
            keys.add(StringBuilders.newBuilder(type).append(StringDecoder.decode(""))
                    .append(firstClassification).toString());
        }

        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(firstClassification)) {
            keys.add(StringBuilders.newBuilder(type)
                    .append(StringDecoder.decode("")).append(key)
                    .append(StringDecoder.decode("")).append(firstClassification).toString());
        }
        return keys;
    }

    public FrequencyLimiter() {
        // Runs on the background looper, so counter updates and resets are handled one at a time
        // on that thread.
        super(BackgroundThread.thread.getLooper());
        appContext = ControllerCenter.getGlobalEnvStruct().mAppContext;
        appId = ControllerCenter.getGlobalEnvStruct().getAppid();
        ensurePrefs();

        // 创建时清理旧目录
        File file = CrashInfoCache.getStaleDir(ControllerCenter.getGlobalEnvStruct().
                mAppContext, ControllerCenter.getGlobalEnvStruct().getAppid());
        if (file.exists()) {
            IoUtils.delete(file);
        }
    }

    public static final class InstanceHolder {
        /**
         * The instance is created when the holder class is first used, so the first getInstance
         * call runs the constructor with its preference setup and stale-directory deletion.
         */
        public static final FrequencyLimiter INSTANCE = new FrequencyLimiter();

        public static FrequencyLimiter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Reports a refusal to stats until the key's count passes 10. Counts 0 through 10 still
     * report, so one key is reported at most 11 times until a window reset clears the counts.
     */
    private void incrementCounter(String key) {
        // 同一key超限超过10次后不再上报
        if (failureCounters.containsKey(key)
                && failureCounters.get(key) != null
                && failureCounters.get(key).get() > 10) {
            return;
        }
        StatReporter.InstanceHolder.getInstance().countFlowLimit(ConfigManager.getInstance().config.level, key);
        // One particular key also feeds the overall refused-upload total.
        if (key.equals(StringDecoder.decode(""))) {
            StatReporter.InstanceHolder.getInstance().countFlowLimitTotal(ConfigManager.getInstance().config.level);
        }

        if (!failureCounters.containsKey(key)) {
            failureCounters.put(key, new AtomicInteger());
        }
        failureCounters.get(key).incrementAndGet();
    }

    private boolean checkLimit(String from, long interval, String appid, String subid,
                               long sinceLast) {
        // If the preferences could not be opened, every check refuses the upload.
        ensurePrefs();
        if (this.prefs == null) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        List<String> keys = buildKeys(from, appid, subid);
        Map<String, String> limitsMap = ConfigManager.getInstance().getParams();
        for (String key : keys) {
            // 超出时间窗口时通知重置该窗口的计数
            long lastReset = this.prefs.getLong(StringDecoder.decode("").concat(String.valueOf(from)),
                    System.currentTimeMillis());
            // The reset is only requested here and runs later on the handler thread, so this check
            // still compares against the old counts. The window type is the same for every key, so
            // several requests may queue up. The handler's own elapsed test turns the later ones
            // into no-ops once the timestamp is renewed. A missing timestamp defaults to now and
            // never triggers a reset.
            if (Math.abs(System.currentTimeMillis() - lastReset) > interval) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = from;
                msg.arg1 = Long.valueOf(interval).intValue();
                sendMessage(msg);
            }

            long limit = getLimit(limitsMap, from, key);
            long current = this.prefs.getLong(key, 0);
            // For example, with limit 1048576, stored 1000000 and a new entry of 50000, the total
            // 1050000 exceeds the cap and the upload is refused. The first key that fails ends the
            // check.
            if (current + sinceLast > limit) {
                StringBuilder err = new StringBuilder(StringDecoder.decode(""));
                err.append(key).append(StringDecoder.decode("")).append(limit)
                        .append(StringDecoder.decode("")).append(current)
                        .append(StringDecoder.decode("")).append(sinceLast);
                Log.i(StringDecoder.decode(""), err.toString());
                // 记录超限次数
                incrementCounter(key);
                return false;
            }
        }
        return true;
    }

    private void ensurePrefs() {
        // Any failure while opening the preferences is logged and swallowed. Callers then find
        // null fields and bail out.
        try {
            initPrefs();
        } catch (Throwable e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    private void initPrefs() {
        // Uses double-checked locking on the class object. The volatile fields make the created
        // objects visible to other threads.
        if (prefs == null) {
            synchronized (FrequencyLimiter.class) {
                if (prefs == null) {
                    // The file name is derived from the lowercased app id, so each app id keeps
                    // its own counters.
                    String name = appId.toLowerCase() + StringDecoder.decode("");
                    this.prefs = SharedPreferencesUtils.getSharedPreferences(appContext, name);
                }
            }
        }
        if (editor == null) {
            synchronized (FrequencyLimiter.class) {
                if (editor == null) {
                    // If prefs is still null, edit() throws here, and ensurePrefs logs it and
                    // leaves the editor null.
                    editor = this.prefs.edit();
                }
            }
        }
    }

    public final boolean checkAllowed(String appid, long sinceLast) {
        // Every window must pass, and the loop stops at the first refusal. The network type read
        // here becomes the network part of the counter keys.
        String subId = NetworkStatus.InstanceHolder.getInstance().getNetworkType();
        boolean allowed = true;
        for (Map.Entry<String, Long> entry : INTERVAL_LIMITS.entrySet()) {
            allowed = checkLimit(entry.getKey(), entry.getValue(), appid, subId, sinceLast);
            if (!allowed) {
                break;
            }
        }
        return allowed;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // 累加各计数key的上传量
                ensurePrefs();
                if (this.prefs == null) {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    return;
                }
                if (this.editor == null) {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    return;
                }
                String from = String.valueOf(message.obj);
                // obj carries the log type and arg1 the size to add, so one update is limited to
                // the int range.
                long sinceLast = message.arg1;
                String subid = NetworkStatus.InstanceHolder.getInstance().getNetworkType();
                for (String commonType : INTERVAL_LIMITS.keySet()) {
                    String lastReset = StringDecoder.decode("").concat(String.valueOf(commonType));
                    // The first count in a window also stamps its start time, so its reset clock
                    // begins with the first counted upload.
                    if (!this.prefs.contains(lastReset)) {
                        this.editor.putLong(lastReset, System.currentTimeMillis());
                    }
                    for (String key : buildKeys(commonType, from, subid)) {
                        long current = this.prefs.getLong(key, 0);
                        // Every key of every window grows by the same size, and all edits are
                        // committed together by the single apply below.
                        this.editor.putLong(key, current + sinceLast);
                    }
                }
                this.editor.apply();
                break;
            case 1:
                // 时间窗口到期时清零该窗口下的计数
                String from1 = String.valueOf(message.obj);
                long interval = message.arg1;
                ensurePrefs();
                if (this.prefs == null) {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    return;
                }
                if (this.editor == null) {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    return;
                }
                String key = StringDecoder.decode("").concat(from1);
                long lastReset = this.prefs.getLong(key, System.currentTimeMillis());
                // Re-checking the elapsed time makes duplicate reset messages harmless. A request
                // sent by checkLimit still qualifies here unless the timestamp was renewed in the
                // meantime.
                if (Math.abs(System.currentTimeMillis() - lastReset) >= interval) {
                    // Zeroes every stored entry whose name starts with the window type, which
                    // covers all keys buildKeys made for it. The new timestamp then starts the
                    // next window, and refusal counts start over.
                    for (String commonKey : this.prefs.getAll().keySet()) {
                        if (commonKey.startsWith(from1)) {
                            this.editor.putLong(commonKey, 0);
                        }
                    }
                    this.editor.putLong(key, System.currentTimeMillis());
                    this.editor.apply();
                    failureCounters.clear();
                }
                break;
            default:
                // Unknown message codes are logged and ignored.
                Log.w(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode(""))
                        .append(message.what).append(StringDecoder.decode("")).toString());
                break;
        }
    }
}
