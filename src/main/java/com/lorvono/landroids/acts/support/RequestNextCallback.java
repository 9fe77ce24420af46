package com.lorvono.landroids.acts.support;

import com.oh.app.permission.PermissionRequestActivity;

import java.util.Iterator;

/** After one permission's settings screen: asks for the next one, or comes back to the request screen. */
public final class RequestNextCallback implements Permissions.PermissionListener {
    public final Iterator iterator;
    public final PermissionRequestActivity activity;

    public RequestNextCallback(Iterator iterator, PermissionRequestActivity activity) {
        this.iterator = iterator;
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(Permissions.Permission permission) {
        Preconditions.checkNotNull(permission, StringDecoder.decode(""));
        if (iterator.hasNext()) {
            PermissionRequestActivity.requestNext(activity, iterator);
        } else {
            PermissionRequestActivity.start(activity);
        }
    }
}
