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
        enabled = CollectionHelpers.ConfigReader.getBoolean(m, false, StringCodec.decode(""));
        name = CollectionHelpers.ConfigReader.getString(m, null, StringCodec.decode(""));
        priority = CollectionHelpers.ConfigReader.getInt(m, 0, StringCodec.decode(""));
        verbose = CollectionHelpers.ConfigReader.getBoolean(m, false, StringCodec.decode(""));
    }
}
