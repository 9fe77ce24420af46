/*
 * Holds a static tag string and one process-wide static map slot that starts out null.
 */
package com.lorvono.landroids.acts.support;

import java.util.Map;

public class CacheHolder {
    public static final String TAG = StringDecoder.decode("");

    public static Map<String,?> cache;
}
