package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Notification, usage access and overlay permission state of this app, and its system settings page. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppContext.context).areNotificationsEnabled();
    }

    /** Whether this app may read usage statistics (needed for app sizes). */
    public static boolean hasUsageAccess() {
        return Permissions.INSTANCE.check(AppContext.context, Permissions.Permission.USAGE_ACCESS, null)
                == Permissions.Kind.GRANTED;
    }

    public static boolean canDrawOverlays() {
        return Settings.canDrawOverlays(AppContext.context);
    }

    /** Opens this app's page in the system settings (where permissions are switched on). */
    public static void openAppDetailsSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
