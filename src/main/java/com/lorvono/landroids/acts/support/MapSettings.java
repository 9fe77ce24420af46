package com.lorvono.landroids.acts.support;

import java.util.Map;

public class MapSettings extends RemoteSettings {
    public String name;
    public boolean enabled;
    public int priority;
    public boolean verbose;
    {
        enabled = true;
        verbose = false;
    }
    public MapSettings(Map<String, ?> m) {
        super(m);
        enabled = CollectionUtils.getBoolean(m, false, StringCodec.decode(""));
        name = CollectionUtils.getString(m, null, StringCodec.decode(""));
        priority = CollectionUtils.getInt(m, 0, StringCodec.decode(""));
        verbose = CollectionUtils.getBoolean(m, false, StringCodec.decode(""));
    }
}
