package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The permissions the app asks for on its permission screens, in the order they are shown. */
public final class PermissionList {
    public static final List<Permissions.Permission> PERMISSIONS = new ArrayList<>(Arrays.asList(
            Permissions.Permission.BACKGROUND_START_ACTIVITY,
            Permissions.Permission.SYSTEM_ALERT_WINDOW,
            Permissions.Permission.USAGE_ACCESS,
            Permissions.Permission.ACCESS_NOTIFICATIONS,
            Permissions.Permission.POST_NOTIFICATION));
}
