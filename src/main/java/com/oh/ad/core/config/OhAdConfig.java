/*
 * Gives typed read access to the ad configuration map held by OhConfigManager, plus a registry of
 * listeners to call when that configuration changes. Each opt method reads the manager's current
 * map along a key path and passes the caller's default to MapUtils. notifyRemoteConfigChanged
 * calls every registered listener. Listeners live in one static set shared through the INSTANCE
 * singleton.
 */
package com.oh.ad.core.config;

import com.lorvono.landroids.acts.support.MapUtils;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class OhAdConfig {
    /**
     * Static, so every caller shares it. Because it is a HashSet, adding the same listener twice
     * keeps one entry, and that listener is called once per notification.
     */
    public static final HashSet<OhConfigChangedListener> configChangeListenerSet = new HashSet<>();

    public static final OhAdConfig INSTANCE = new OhAdConfig();

    public final void addConfigChangedListener(OhConfigChangedListener configChangedListener) {
        Preconditions.checkNotNull(configChangedListener, StringDecoder.decode(""));
        configChangeListenerSet.add(configChangedListener);
    }

    public final void forceFetch() {
        OhConfigManager.INSTANCE.forceFetch();
    }

    public final void notifyRemoteConfigChanged() {
        // Listeners are called in the HashSet's iteration order, not in the order they were
        // registered.
        for (OhConfigChangedListener listener : configChangeListenerSet) {
            listener.onConfigChanged();
        }
    }

    public final boolean optBoolean(boolean defaultVal, String... path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(""));
        // Each call fetches the manager's map again, so reads reflect whatever map it holds right
        // now. The path is copied before it goes to MapUtils, so the helper gets its own array
        // rather than the caller's varargs array.
        return MapUtils.getBoolean(OhConfigManager.INSTANCE.getAdConfigMap(), defaultVal, Arrays.copyOf(path, path.length));
    }

    public final float optFloat(float defaultVal, String... path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(""));
        return MapUtils.getFloat(OhConfigManager.INSTANCE.getAdConfigMap(), defaultVal, Arrays.copyOf(path, path.length));
    }

    public final int optInt(int defaultVal, String... path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(""));
        return MapUtils.getInt(OhConfigManager.INSTANCE.getAdConfigMap(), defaultVal, Arrays.copyOf(path, path.length));
    }

    public final List<?> optList(List<?> defaultVal, String... path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(""));
        return MapUtils.getList(OhConfigManager.INSTANCE.getAdConfigMap(), defaultVal, Arrays.copyOf(path, path.length));
    }

    public final Map<String, ?> optMap(Map<String, ?> defaultVal, String... path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(""));
        return MapUtils.getMap(OhConfigManager.INSTANCE.getAdConfigMap(), defaultVal, Arrays.copyOf(path, path.length));
    }

    public final String optString(String defaultVal, String... path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(""));
        return MapUtils.getString(OhConfigManager.INSTANCE.getAdConfigMap(), defaultVal, Arrays.copyOf(path, path.length));
    }

    public final void remoteConfigChangedListener(OhConfigChangedListener configChangedListener) {
        Preconditions.checkNotNull(configChangedListener, StringDecoder.decode(""));
        // HashSet.remove does nothing if the listener was never added.
        configChangeListenerSet.remove(configChangedListener);
    }

    public final Map<String, Object> root() {
        // Hands back the manager's map as returned, without making a copy here.
        return OhConfigManager.INSTANCE.getAdConfigMap();
    }

    public interface OhConfigChangedListener {
        void onConfigChanged();
    }
}
