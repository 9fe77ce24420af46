/*
 * Holds three strings read from a configuration map and renders them as one line of text. The
 * constructor fills name, value and detail from the map through
 * AnalyticsHub.CollectionUtils.getString, each with its own decoded key.
 */
package com.lorvono.landroids.acts.support;

import java.util.Map;

public class ConfigEntry {
    public String name;

    public String value;

    public String detail;

    public ConfigEntry(Map<String, ?> config) {
        this.name = AnalyticsHub.CollectionUtils.getString(config, null, StringDecoder.decode(""));
        this.value = AnalyticsHub.CollectionUtils.getString(config, null, StringDecoder.decode(""));
        this.detail = AnalyticsHub.CollectionUtils.getString(config, null, StringDecoder.decode(""));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        StringBuilders.appendValue(builder, this.name, "");
        StringBuilders.appendValue(builder, this.value, "");
        // The detail field goes through appendValueAndToString, so that one call both adds the
        // last field and builds the returned string.
        return StringBuilders.appendValueAndToString(builder, this.detail, "");
    }
}
