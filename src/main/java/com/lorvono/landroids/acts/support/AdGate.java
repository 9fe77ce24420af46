package com.lorvono.landroids.acts.support;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values of the app's remote config, read by key path with a default for a missing value. */
public final class AdGate {
    /** The remote config (a map of maps); the config loader puts what it has read here. */
    public static volatile Map<String, ?> config = new LinkedHashMap<>();

    private AdGate() {
    }

    /** The URL at the key path; defValue when the config has none (a relative URL goes to the server setting, see HttpClient). */
    public static String buildUrl(String defValue, String... path) {
        return CollectionUtils.getString(config, defValue, path);
    }
}
