package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * The special permissions the app asks for (usage access, notification access, overlay, ...): checked through the
 * platform APIs, requested by opening the matching system settings screen. The listener of a request is told when
 * the requesting activity comes back to the front (or at {@link #refresh()} once the permission is granted).
 */
public final class Permissions {

    public static final Permissions INSTANCE = new Permissions();

    public enum Permission implements PermissionRequester.Listener {
        USAGE_ACCESS,
        ACCESS_NOTIFICATIONS,
        POLICY_ACCESS,
        POST_NOTIFICATION,
        SYSTEM_ALERT_WINDOW,
        BACKGROUND_START_ACTIVITY;

    }

    public enum Kind {
        GRANTED,
        /** No such restriction on this Android version. */
        GRANTED_SPECIAL,
        DENIED;

    }

    public interface PermissionListener {
        void onPermissionResult(Permission permission);
    }

    /** The request waiting for its activity to come back from the settings screen. */
    public Activity pendingActivity;
    public Permission pendingPermission;
    public PermissionListener pendingListener;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private Permissions() {
    }

    /** Whether packageName (this app when null) holds the permission. */
    public Kind check(Context context, Permission permission, String packageName) {
        Preconditions.checkNotNull(context, "context");
        Preconditions.checkNotNull(permission, "permission");
        String pkg = packageName != null ? packageName : context.getPackageName();
        boolean granted;
        switch (permission) {
            case USAGE_ACCESS: {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int uid = pkg.equals(context.getPackageName()) ? Process.myUid() : uidOf(context, pkg);
                granted = appOps != null && uid >= 0
                        && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, pkg) == AppOpsManager.MODE_ALLOWED;
                break;
            }
            case ACCESS_NOTIFICATIONS:
                granted = NotificationManagerCompat.getEnabledListenerPackages(context).contains(pkg);
                break;
            case POLICY_ACCESS: {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                granted = manager != null && manager.isNotificationPolicyAccessGranted();
                break;
            }
            case POST_NOTIFICATION:
                granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
                break;
            case SYSTEM_ALERT_WINDOW:
                granted = Settings.canDrawOverlays(context);
                break;
            case BACKGROUND_START_ACTIVITY:
                // Since Android 10 only apps allowed to draw over others may start activities from the background.
                if (Build.VERSION.SDK_INT < 29) {
                    return Kind.GRANTED_SPECIAL;
                }
                granted = Settings.canDrawOverlays(context);
                break;
            default:
                granted = false;
        }
        return granted ? Kind.GRANTED : Kind.DENIED;
    }

    private static int uidOf(Context context, String pkg) {
        try {
            return context.getPackageManager().getApplicationInfo(pkg, 0).uid;
        } catch (Exception e) {
            return -1;
        }
    }

    /** {@link #check} with packageName left out when bit 4 of mask is set (this app). */
    public static Kind checkPermission(Permissions permissions, Context context, Permission permission,
                                       String packageName, int mask) {
        return permissions.check(context, permission, (mask & 4) != 0 ? null : packageName);
    }

    /**
     * Opens the settings screen where the user grants the permission; listener (may be null) is told when the
     * activity is back in front. A permission already held is reported at once.
     */
    public void request(Activity activity, Permission permission, PermissionListener listener) {
        Preconditions.checkNotNull(activity, "activity");
        Preconditions.checkNotNull(permission, "permission");
        if (check(activity, permission, null) != Kind.DENIED) {
            if (listener != null) {
                listener.onPermissionResult(permission);
            }
            return;
        }
        clearPending();
        pendingActivity = activity;
        pendingPermission = permission;
        pendingListener = listener;
        lifecycleCallbacks = new ReturnWatcher(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Uri packageUri = Uri.fromParts("package", activity.getPackageName(), null);
        Intent intent;
        switch (permission) {
            case USAGE_ACCESS:
                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                break;
            case ACCESS_NOTIFICATIONS:
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                break;
            case POLICY_ACCESS:
                intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                break;
            case POST_NOTIFICATION:
                if (Build.VERSION.SDK_INT >= 26) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                }
                break;
            case SYSTEM_ALERT_WINDOW:
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                break;
            default:
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri));
        }
    }

    /** Reports the pending request if its permission has been granted meanwhile. */
    public void refresh() {
        Activity activity = pendingActivity;
        Permission permission = pendingPermission;
        if (activity != null && permission != null && check(activity, permission, null) != Kind.DENIED) {
            deliver();
        }
    }

    private void deliver() {
        Permission permission = pendingPermission;
        PermissionListener listener = pendingListener;
        clearPending();
        if (listener != null && permission != null) {
            listener.onPermissionResult(permission);
        }
    }

    private void clearPending() {
        if (lifecycleCallbacks != null && pendingActivity != null) {
            pendingActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = null;
        pendingActivity = null;
        pendingPermission = null;
        pendingListener = null;
    }

    /** Delivers the pending request when its activity resumes after having left the front. */
    final class ReturnWatcher implements Application.ActivityLifecycleCallbacks {
        final Activity activity;
        boolean left;

        ReturnWatcher(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                left = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && left && lifecycleCallbacks == this) {
                deliver();
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity && lifecycleCallbacks == this) {
                clearPending();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
