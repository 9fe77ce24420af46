/*
 * Typed getters over nested String-keyed maps. Each getter returns its default when the map is
 * null, then walks the key path with getValue. It returns the value found only when it has the
 * expected type, so a missing key, a broken path or a wrong type all give the default.
 */
package com.lorvono.landroids.acts.support;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class MapUtils {

    /**
     * Only a real Boolean counts; the string "true" gives defValue.
     */
    public static final boolean getBoolean(Map<String, ?> $receiver, boolean defValue, String... names) {
        Intrinsics.checkNotNullParameter(names, StringDecoder.decode(""));
        if ($receiver == null) {
            return defValue;
        }
        Object obj = getValue($receiver, Arrays.copyOf(names, names.length));
        return obj instanceof Boolean ? ((Boolean) obj).booleanValue() : defValue;
    }

    // Walks nested maps along the given keys and returns the value of the last key.
    @SuppressWarnings("unchecked")
    public static final Object getValue(Map<String, ?> $this$getValue, String... names) {
        // With no keys there is nothing to look up, so every typed getter ends with its default.
        if (names.length == 0) {
            return null;
        }
        int lastIndex = names.length - 1;
        // All keys but the last must lead to maps; for example, keys a, b on {a: {b: 5}} give 5,
        // while {a: 5} gives null because 5 is not a map.
        for (int i = 0; i < lastIndex; i++) {
            Object obj = $this$getValue.get(names[i]);
            if (!(obj instanceof Map)) {
                return null;
            }
            $this$getValue = (Map<String, ?>) obj;
        }
        return $this$getValue.get(names[names.length - 1]);
    }

    public static final int getInt(Map<String, ?> $receiver, int defValue, String... names) {
        Intrinsics.checkNotNullParameter(names, StringDecoder.decode(""));
        if ($receiver == null) {
            return defValue;
        }
        Object obj = getValue($receiver, Arrays.copyOf(names, names.length));
        // Any Number is accepted and narrowed by intValue, so 2.9 gives 2 and a Long beyond int
        // range wraps.
        return obj instanceof Number ? ((Number) obj).intValue() : defValue;
    }

    @SuppressWarnings("unchecked")
    public static final Map<String, Object> getMap(Map<String, ?> $receiver, Map<String, ?> defValue, String... names) {
        Intrinsics.checkNotNullParameter(names, StringDecoder.decode(""));
        if ($receiver == null) {
            return (Map<String, Object>) defValue;
        }
        Object obj = getValue($receiver, Arrays.copyOf(names, names.length));
        // The map found is returned as the same reference, so changes made to it show in the
        // source map.
        return obj instanceof Map ? (Map<String, Object>) obj : (Map<String, Object>) defValue;
    }

    public static final String getString(Map<String, ?> $receiver, String defValue, String... names) {
        Intrinsics.checkNotNullParameter(names, StringDecoder.decode(""));
        if ($receiver == null) {
            return defValue;
        }
        Object obj = getValue($receiver, Arrays.copyOf(names, names.length));
        return obj instanceof String ? (String) obj : defValue;
    }

    @SuppressWarnings("unchecked")
    public static final List<Object> getList(Map<String, ?> $receiver, List<?> defValue, String... names) {
        Intrinsics.checkNotNullParameter(names, StringDecoder.decode(""));
        if ($receiver == null) {
            return (List<Object>) defValue;
        }
        Object obj = getValue($receiver, Arrays.copyOf(names, names.length));
        return obj instanceof List ? (List<Object>) obj : (List<Object>) defValue;
    }

    public static final float getFloat(Map<String, ?> $receiver, float defValue, String... names) {
        Intrinsics.checkNotNullParameter(names, StringDecoder.decode(""));
        if ($receiver == null) {
            return defValue;
        }
        Object obj = getValue($receiver, Arrays.copyOf(names, names.length));
        // Like getInt, but floatValue keeps the fraction, so 2.9 stays close to 2.9.
        return obj instanceof Number ? ((Number) obj).floatValue() : defValue;
    }

}
