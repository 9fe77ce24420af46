package com.lorvono.landroids.acts.support;

import java.util.HashMap;

public final class FlagCache {
    public final static FlagCache instance;
    public final static HashMap<String, Boolean> flags;
    static {
        instance = null;
        flags = new HashMap<>();
    }
}
