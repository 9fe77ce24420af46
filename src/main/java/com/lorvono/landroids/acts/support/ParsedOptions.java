/*
 * Fills option fields from a string-keyed map through ConfigReader lookups, each of which has a
 * default that applies when the key is absent.
 */
package com.lorvono.landroids.acts.support;

import com.lorvono.landroids.acts.support.ConfigUtils.ConfigReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParsedOptions {
    public int count = 0;
    public String title;
    public String subtitle;
    public int level = 0;
    public int index = -1;
    public List<Integer> ids;

    public ParsedOptions(Map<String, ?> entry) {
        count = ConfigReader.getInt(entry, 0, Strings.decode(""));
        // The result of this lookup is discarded, so it sets no field.
        ConfigReader.getInt(entry, 0, Strings.decode(""));
        title = ConfigReader.getString(entry, null, Strings.decode(""));
        // Unlike title, which defaults to null, subtitle defaults to a decoded string.
        subtitle = ConfigReader.getString(entry, Strings.decode(""), Strings.decode(""));
        level = ConfigReader.getInt(entry, 0, Strings.decode(""));
        // index defaults to -1 when the key is missing.
        index = ConfigReader.getInt(entry, -1, Strings.decode(""));
        List<Integer> ids = new ArrayList<>();
        List<Object> list = ConfigReader.getList(entry, null, Strings.decode(""));
        if (list != null) {
            for (Object size : list) {
                // Only Double elements are kept, truncated to int; for example, [1.0, 2.7, "x"]
                // gives [1, 2]. When the list is missing, ids stays null rather than becoming
                // empty.
                if (size instanceof Double) {
                    ids.add(((Double) size).intValue());
                }
            }
            this.ids = ids;
        }
    }
}
