package com.lorvono.landroids.acts.support;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values of the app's remote config, read by key path with a default for a missing value. */
public final class AdGate {
    /** The remote config (a map of maps); the config loader puts what it has read here. */
    public static volatile Map<String, ?> config = new LinkedHashMap<>();

    private AdGate() {
    }

    /** The switch at the key path; defValue when the config has none. */
    public static boolean check(boolean defValue, String... path) {
        return CollectionUtils.getBoolean(config, defValue, path);
    }

    /** The list at the key path; defValue when the config has none. */
    public static java.util.List<Object> getAdList(java.util.List<?> defValue, String... path) {
        return CollectionUtils.getList(config, defValue, path);
    }

    /** The text at the key path; defValue when the config has none. */
    public static String lookup(String defValue, String... path) {
        return CollectionUtils.getString(config, defValue, path);
    }

    /** The package names listed at the key path; defValue when the config has none. */
    @SuppressWarnings("unchecked")
    public static java.util.Collection<String> collectPackages(java.util.Collection<String> defValue, String... path) {
        Object value = CollectionUtils.Ext.getNested(config, path);
        return value instanceof java.util.Collection ? (java.util.Collection<String>) value : defValue;
    }
}
