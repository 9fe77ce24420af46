/*
 * Settings read from a configuration map: a name, a list of item strings, a description and a
 * priority. An item equal to a marker string is replaced by this app's label, looked up from its
 * package name. toString joins the name, items and description into one text.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoteSettings {
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Strings.get(""));
        StringBuilders.appendValue(builder, this.name, "");
        return StringBuilders.appendValueAndToString(builder.append(this.items).append(Strings.get("")), this.description, "");
    }

    public String name;
    public List<String> items;
    public String description;
    public int priority;

    public RemoteSettings(Map<String, ?> map) {
        String[] nameKeys = new String[]{Strings.get("")};

        this.name = ConfigUtils.ConfigReader.readString(map, null, nameKeys);

        // items stays null when the list is missing or empty, so readers must handle null rather
        // than an empty list.
        List<String> itemKeyList = ConfigUtils.ConfigReader.readStringList(map, null, Strings.get(""));
        if(itemKeyList != null && itemKeyList.size() > 0) {
            items = new ArrayList<String>(itemKeyList.size());
            for(String itemKey : itemKeyList) {
                if(Strings.get("").equals(itemKey)) {
                    // The marker item is swapped for the label of the running app.
                    itemKey = InstalledPackages.INSTANCE.getAppLabel(AppContext.context.getPackageName());
                }

                items.add(itemKey);
            }
        }

        this.description = ConfigUtils.ConfigReader.readString(map, null, Strings.get(""));

        // A missing priority falls back to the 0 passed in and a negative one is clamped to 0, so
        // the constructor never stores a negative priority.
        int priorityValue = ConfigUtils.ConfigReader.readInt(map, 0, Strings.get(""));
        if(priorityValue < 0) {
            priorityValue = 0;
        }

        this.priority = priorityValue;
    }
}
