package com.lorvono.landroids.acts.support;

import com.oh.permission.acquire.PermissionService;

/** Tells the permission service's caller whether the app may already show its windows over other apps. */
public final class PermissionRequestHandler implements PermissionService.PermissionChecker {
    public final PermissionService service;

    public PermissionRequestHandler(PermissionService service) {
        this.service = service;
    }

    @Override
    public boolean isGranted() {
        return Permissions.checkPermission(Permissions.INSTANCE, service, Permissions.Permission.SYSTEM_ALERT_WINDOW, null, 4)
                != Permissions.Kind.DENIED;
    }
}
