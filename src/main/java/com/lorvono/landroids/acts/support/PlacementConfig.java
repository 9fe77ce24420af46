/*
 * Builds a group id and a SparseArray of ActionIntentConfig entries, keyed by version, from a map.
 */
package com.lorvono.landroids.acts.support;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

public class PlacementConfig {
    public int groupId = -1;
    public SparseArray<ActionIntentConfig> itemsById;

    public PlacementConfig(Map<String, ?> data) {
        // A missing group id keeps -1.
        groupId = AnalyticsHub.CollectionUtils.getInt(data, -1, StringDecoder.decode(
                ""));

        List items = AnalyticsHub.CollectionUtils.getList(data, null, StringDecoder.decode(
                ""));

        // itemsById stays null when the list is missing or empty.
        if (items != null && items.size() > 0) {
            SparseArray<ActionIntentConfig> map = new SparseArray<>();
            for (Map item : (List<Map>) items) {
                ActionIntentConfig config = new ActionIntentConfig(item);
                // An entry is kept only with a non-negative version and an action or a class name.
                // A later entry with the same version replaces the earlier one in the SparseArray.
                if (config.version >= 0 && (config.action != null || config.className != null)) {
                    map.put(config.version, config);
                }
            }
            itemsById = map;
        }
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(
                ""));

        StringBuilders.appendValue(builder, groupId, "");
        return builder.append(itemsById).append(StringDecoder.decode(
                ""))
                .toString();
    }
}
