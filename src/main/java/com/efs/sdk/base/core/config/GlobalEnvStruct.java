package com.efs.sdk.base.core.config;

import android.content.Context;
import android.os.Message;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.efs.sdk.base.observer.IEfsReporterObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 全局环境：应用上下文、appid 与各项时间间隔
 */
public final class GlobalEnvStruct {

    public Context mAppContext;
    public String mAppid = "";
    public boolean intl = false;
    public boolean enableWaStat = true;
    public long configRefreshDelayMills = 5000;
    public long logSendIntervalMills = 10000;
    public long logSendDelayMills = 60000;

    public final Map<Integer, List<ValueCallback<Pair<Message, Message>>>> callbacks = new HashMap<>();
    public final Set<IEfsReporterObserver> efsReporterObservers = Collections.newSetFromMap(new ConcurrentHashMap<IEfsReporterObserver, Boolean>());

    public String getAppid() {
        return mAppid;
    }

    public boolean isIntl() {
        return intl;
    }

    public boolean isEnableWaStat() {
        return enableWaStat;
    }

    public long getLogSendIntervalMills() {
        return logSendIntervalMills;
    }

    public long getLogSendDelayMills() {
        return logSendDelayMills;
    }

    public synchronized void addCallback(int type, ValueCallback<Pair<Message, Message>> callback) {
        List<ValueCallback<Pair<Message, Message>>> list = callbacks.get(type);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(type, list);
        }
        list.add(callback);
    }

    public synchronized List<ValueCallback<Pair<Message, Message>>> getCallback(int type) {
        List<ValueCallback<Pair<Message, Message>>> list = callbacks.get(type);
        return list == null ? Collections.<ValueCallback<Pair<Message, Message>>>emptyList() : new ArrayList<>(list);
    }

    public Set<IEfsReporterObserver> getEfsReporterObservers() {
        return efsReporterObservers;
    }
}
