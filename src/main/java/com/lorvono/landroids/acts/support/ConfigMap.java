/*
 * Config reader subclass with a static cache of instances keyed by string. The cache is emptied
 * whenever the ad config reports a change.
 */
package com.lorvono.landroids.acts.support;

import com.oh.ad.core.config.OhAdConfig;

import java.util.HashMap;
import java.util.Map;

public final class ConfigMap extends ConfigReader {
    public static final ConfigMap COMPANION = null;
    public static HashMap<String, ConfigMap> sCache = new HashMap<>();

    public ConfigMap(Map configMap, ConstructorMarker marker) {
        super(configMap);
    }

    static {
        // Registered once, when the class loads. Each change swaps in a new empty map, so cached
        // readers built from the old config are no longer found.
        OhAdConfig.INSTANCE.addConfigChangedListener(new OhAdConfig.OhConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                sCache = new HashMap<>();
            }
        });
    }
}
