/*
 * Static holder for a fixed label and a shared map that starts as null.
 */
package com.lorvono.landroids.acts.support;

import java.util.Map;

public class ConfigHolder {
    public static final String label = StringDecoder.decode("");

    public static Map<String, ?> values;
}
