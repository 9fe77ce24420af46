/*
 * Bound service that hands every client the same PermissionRequester binder. The binder is built
 * in onCreate with two handlers, each given this service, stored in its permissionStates map.
 * onBind returns that instance and onDestroy drops the reference. PermissionChecker is a
 * one-method interface that reports whether a permission is granted.
 */
package com.oh.permission.acquire;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorvono.landroids.acts.support.PermissionCheckCallback;
import com.lorvono.landroids.acts.support.PermissionRequestHandler;
import com.lorvono.landroids.acts.support.PermissionRequester;
import com.lorvono.landroids.acts.support.StringDecoder;

public class PermissionService extends Service {
    public PermissionRequester binder;

    public interface PermissionChecker {
        boolean isGranted();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PermissionRequester();
        binder.permissionStates.put(StringDecoder.decrypt(""), new PermissionRequestHandler(this));
        binder.permissionStates.put(StringDecoder.decrypt(""), new PermissionCheckCallback(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binder = null;
    }
}
