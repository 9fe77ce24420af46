package com.lorvono.landroids.acts.support;

import java.util.Locale;

/**
 * Byte counts as text with a binary unit: "512 B", "1.5 KB", "23.4 MB", "1.2 GB". The number and the unit are
 * separated by one space (callers split on it).
 */
public class FileSizeFormatter {

    public static final FileSizeFormatter INSTANCE = new FileSizeFormatter();

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * @param withFraction one decimal place when true, a whole number when false
     */
    public String format(long size, boolean withFraction) {
        double value = Math.max(size, 0L);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 || !withFraction
                ? String.valueOf(Math.round(value))
                : String.format(Locale.ENGLISH, "%.1f", value);
        return number + " " + UNITS[unit];
    }

}
