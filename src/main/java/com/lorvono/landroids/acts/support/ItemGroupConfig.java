/*
 * Builds a group configuration from a map: an integer id that defaults to -1, and a list of maps,
 * each turned into a RemoteConfig keyed by its retryCount.
 */
package com.lorvono.landroids.acts.support;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

public class ItemGroupConfig {
    
    public int groupId = -1;
    
    /**
     * Stays null when the source map has no list under its key, since it is assigned only inside
     * the null check.
     */
    public SparseArray<RemoteConfig> items;

    public ItemGroupConfig(Map<String, ?> values) {
        this.groupId = CollectionUtils.getInt(values, -1, Strings.decode(""));
        SparseArray<RemoteConfig> items = new SparseArray<>();
        List itemsList = CollectionUtils.getList(values, null, Strings.decode(""));
        if (itemsList != null) {
            for (Map itemValues : (List<Map>) itemsList) {
                RemoteConfig item = new RemoteConfig(itemValues);
                // SparseArray.put replaces an existing key, so entries with equal retryCount
                // overwrite each other and the last one in the list wins.
                items.put(item.retryCount, item);
            }
            this.items = items;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Strings.decode(""));
        StringBuilders.appendValue(builder, groupId, "");
        // A null items is appended as the text null.
        return builder.append(items).append(Strings.decode("")).toString();
    }
}
