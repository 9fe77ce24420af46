package com.lorvono.landroids.acts.support;

/** Checks on the special permissions the permission service reports about. */
public final class AccessibilityNodes {
    /** Whether the app may start its screens from the background (a special permission on some ROMs). */
    public static boolean hasSpecialPermission() {
        return Permissions.checkPermission(Permissions.INSTANCE, AppContext.context,
                Permissions.Permission.BACKGROUND_START_ACTIVITY, null, 4) != Permissions.Kind.DENIED;
    }
}
