package com.lorvono.landroids.acts.support;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Config-map reads ({@link ConfigReader}) and path checks ({@link Matcher}) over {@link CollectionUtils}. */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    public static final class ConfigReader {

        private ConfigReader() {
        }

        public static int getInt(Map<String, ?> map, int defValue, String... keys) {
            return CollectionUtils.getInt(map, defValue, keys);
        }

        public static String getString(Map<String, ?> map, String defValue, String... keys) {
            return CollectionUtils.getString(map, defValue, keys);
        }

        public static List<Object> getList(Map<String, ?> map, List<?> defValue, String... keys) {
            return CollectionUtils.getList(map, defValue, keys);
        }

        public static int readInt(Map<String, ?> map, int defValue, String... keys) {
            return getInt(map, defValue, keys);
        }

        public static String readString(Map<String, ?> map, String defValue, String... keys) {
            return getString(map, defValue, keys);
        }

        /** The map at the path of keys in the app's remote config (empty when it has none). */
        public static Map<String, Object> readMap(String... keys) {
            return CollectionUtils.getMap(ConfigStore.getInstance().mConfigMap, new HashMap<String, Object>(), keys);
        }

        public static List<Object> readList(Map<String, ?> map, List<?> defValue, String... keys) {
            return getList(map, defValue, keys);
        }

        @SuppressWarnings("unchecked")
        public static List<String> readStringList(Map<String, ?> map, List<String> defValue, String... keys) {
            return (List<String>) (List<?>) CollectionUtils.getList(map, defValue, keys);
        }
    }

    public static final class Matcher {

        private Matcher() {
        }

        /** Whether the map holds a value at the path of keys (the int is the callers' unused defaults mask). */
        public static boolean contains(Map<String, ?> map, int mask, String... keys) {
            return map != null && CollectionUtils.Ext.getNested(map, keys) != null;
        }
    }
}
