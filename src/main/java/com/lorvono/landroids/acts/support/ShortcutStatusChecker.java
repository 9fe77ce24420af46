package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

/**
 * Whether the launcher lets the app add a shortcut: 0 allowed, -1 not allowed (the user must allow it in settings),
 * 2 can't be told.
 */
public final class ShortcutStatusChecker {
    public static final ShortcutStatusChecker instance = new ShortcutStatusChecker();
    public static String launcher = "";

    public int getStatus(Context context) {
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        launcher = home == null || home.activityInfo == null ? "" : home.activityInfo.packageName;
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager == null) {
                return 2;
            }
            return manager.isRequestPinShortcutSupported() ? 0 : -1;
        }
        if (PermissionHelper.checkPermission(context, ShortcutHelper.INSTALL_PERMISSION) != 0) {
            return -1;
        }
        return 2;
    }
}
