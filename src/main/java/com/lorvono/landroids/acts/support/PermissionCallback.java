package com.lorvono.landroids.acts.support;

/** Told when a permission step has finished or failed; both are optional to handle. */
public interface PermissionCallback {

    default void onFinished() {
    }

    default void onError(int errorCode, String errorMessage) {
    }
}
