package com.lorvono.landroids.acts.support;

import com.oh.ad.core.config.OhAdConfig;

import java.util.HashMap;
import java.util.Map;

/** Display settings of an express ad view's placement: whether it switches ads by itself, and how often. */
public final class ExpressConfig {
    public static HashMap<String, ExpressConfig> CACHE = new HashMap<>();
    public static final ExpressConfig EMPTY = new ExpressConfig(null, null);

    public final boolean valid;
    public final boolean autoSwitch;
    public final int intervalSeconds;

    static {
        OhAdConfig.INSTANCE.addConfigChangedListener(new OhAdConfig.OhConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                CACHE = new HashMap<>();
            }
        });
    }

    public ExpressConfig(Map<String, ?> configMap, ConstructorMarker marker) {
        this.valid = configMap != null;
        this.autoSwitch = MapUtils.getBoolean(configMap, false, StringDecoder.decode(""));
        this.intervalSeconds = MapUtils.getInt(configMap, 0, StringDecoder.decode(""));
    }
}
