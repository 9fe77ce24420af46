/*
 * Reads a config map once into a static cache, then wraps each element of a list read from it in a
 * ParsedOptions.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigLoader {
    public static final String TAG = StringCodec.decode("");
    public static Map<String, ?> cachedConfig;

    public static List<ParsedOptions> loadItems() {
        final List<ParsedOptions> result = new ArrayList<ParsedOptions>();
        // The map is read and copied only on the first call; later calls reuse cachedConfig.
        if (cachedConfig == null) {
            final Map<String, ?> map = ConfigUtils.ConfigReader.readMap(TAG);
            cachedConfig = new HashMap<String, Object>(map);
        }
        final List items = ConfigUtils.ConfigReader.readList(cachedConfig, null, StringCodec.decode(""));
        // A null or empty list yields an empty result. Each element is cast to Map, so any other
        // type throws.
        if (items != null && items.size() > 0) {
            for (Object item : items) {
                result.add(new ParsedOptions((Map) item));
            }
        }

        return result;
    }

}
