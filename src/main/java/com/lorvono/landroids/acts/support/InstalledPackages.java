package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The apps installed on the device that the user can launch, with their labels and icons (from PackageManager).
 * Labels and icons are cached once loaded.
 */
public class InstalledPackages {
    public static final InstalledPackages INSTANCE = new InstalledPackages();

    private static final HashMap<String, String> labels = new HashMap<>();
    private static final HashMap<String, Drawable> icons = new HashMap<>();

    private static Context context() {
        return AppContext.context;
    }

    /** Package names of the launchable apps, in launcher order. */
    public final List<String> getInstalledPackages() {
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = context().getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo != null && info.activityInfo.packageName != null) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }
        return new ArrayList<>(packages);
    }

    /** The app's label, or null when the package is not installed. */
    public final String getAppLabel(String packageName) {
        synchronized (labels) {
            String label = labels.get(packageName);
            if (label != null) {
                return label;
            }
        }
        try {
            PackageManager pm = context().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            String label = String.valueOf(pm.getApplicationLabel(info));
            synchronized (labels) {
                labels.put(packageName, label);
            }
            return label;
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's icon, or null when the package is not installed. */
    public final Drawable getAppIcon(String packageName) {
        synchronized (icons) {
            Drawable icon = icons.get(packageName);
            if (icon != null) {
                return icon;
            }
        }
        try {
            Drawable icon = context().getPackageManager().getApplicationIcon(packageName);
            synchronized (icons) {
                icons.put(packageName, icon);
            }
            return icon;
        } catch (Exception e) {
            return null;
        }
    }

    /** Icons of all launchable apps, by package name. */
    public final HashMap<String, Drawable> getIcons() {
        HashMap<String, Drawable> result = new HashMap<>();
        for (String packageName : getInstalledPackages()) {
            Drawable icon = getAppIcon(packageName);
            if (icon != null) {
                result.put(packageName, icon);
            }
        }
        return result;
    }

}
