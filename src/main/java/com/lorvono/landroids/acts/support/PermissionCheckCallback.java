/*
 * Implements the permission service's checker callback by returning
 * AccessibilityNodes.hasSpecialPermission on each call, with no fields or state of its own.
 */
package com.lorvono.landroids.acts.support;

import com.oh.permission.acquire.PermissionService;

public class PermissionCheckCallback implements PermissionService.PermissionChecker {

    /*
     * 构造函数
     * 不保存宿主服务
     */
    public PermissionCheckCallback(PermissionService service) {
    }

    /*
     * 检查权限是否已授予
     */
    @Override
    public boolean isGranted() {
        return AccessibilityNodes.hasSpecialPermission();
    }
}
