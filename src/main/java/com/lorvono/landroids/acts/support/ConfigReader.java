/*
 * Reads settings from a string-keyed map into public fields at construction: an enabled flag, a
 * timeout, a retry count and a numeric mode. For each setting, the field's current value is passed
 * to MapUtils as its default. A null map only sets valid to false and leaves every initial value
 * in place.
 */
package com.lorvono.landroids.acts.support;

import java.util.Map;

public abstract class ConfigReader {
    
    public static final String TAG = StringDecoder.decode("");

    public final Map<String, ?> config;

    public boolean valid = true;
    public boolean enabled = true;
    /**
     * 0 when the mode string is missing or matches none of the three known values, otherwise 1, 2
     * or 3.
     */
    public int mode;

    public int timeout = 12;
    public int retryCount = 1;

    public ConfigReader(Map<String, ?> config) {
        this.config = config;

        int result = 0;
        // Logger instance check; the message itself is not logged.
        OhAdsLog logger = OhAdsLog.INSTANCE;
        StringDecoder.decode("");
        if (logger == null) {
            throw null;
        }
        if (config == null) {
            valid = false;
        } else {
            enabled = MapUtils.getBoolean(config, enabled, StringDecoder.decode(""), StringDecoder.decode(""));
            timeout = MapUtils.getInt(config, timeout, StringDecoder.decode(""), StringDecoder.decode(""));
            retryCount = MapUtils.getInt(config, retryCount, StringDecoder.decode(""), StringDecoder.decode(""));
            String mode = MapUtils.getString(config, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            
            if (mode != null) {
                // The hash code is compared first as a cheap filter, and equals then confirms the
                // match. Only an exact string match changes result.
                int hashCode = mode.hashCode();
                if (hashCode == 96801 && mode.equals(StringDecoder.decode(""))) {
                    result = 3;
                } else if (hashCode == 871329292 && mode.equals(StringDecoder.decode(""))) {
                    result = 1;
                } else if (hashCode == 1984987798 && mode.equals(StringDecoder.decode(""))) {
                    result = 2;
                }
            }
            // Assigned even when mode is null, so a missing mode ends up as 0.
            this.mode = result;
            OhAdsLog summaryLogger = OhAdsLog.INSTANCE;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (summaryLogger == null) {
                throw null;
            }
        }
    }
}
