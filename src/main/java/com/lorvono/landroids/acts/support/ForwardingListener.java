/*
 * Passes permission-flow completion and error events, unchanged, to a wrapped PermissionCallback.
 */
package com.lorvono.landroids.acts.support;

public class ForwardingListener implements PermissionCallback {

    public final PermissionCallback delegate;

    public ForwardingListener(ServiceLocator serviceLocator, PermissionCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFinished() {
        delegate.onFinished();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The code and message reach the delegate as received, with nothing translated.
        delegate.onError(errorCode, errorMessage);
    }
}
