package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.pm.PackageManager;

/** The label an installed package shows, or the package name when it has none. */
public final class PathFormatter {
    public static final PathFormatter INSTANCE = new PathFormatter();

    public static String format(String packageName) {
        try {
            Context context = AppContext.context;
            PackageManager pm = context.getPackageManager();
            CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (Exception e) {
            // not installed
        }
        return packageName;
    }

}
