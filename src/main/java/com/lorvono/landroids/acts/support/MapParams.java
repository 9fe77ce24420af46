package com.lorvono.landroids.acts.support;

import java.util.Map;

public class MapParams extends RemoteSettings {
    public MapParams(Map<String, ?> map) {
        super(map);
    }
}
