package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.os.Binder;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * The permission service's binder: which special permissions are granted, each answered by a checker registered
 * under its name. Also asks for runtime permissions ({@link #requestPermissions}).
 */
public class PermissionRequester extends Binder {

    /** A permission step, named by {@link #name()} (the constants of {@link Permissions.Permission}). */
    public interface Listener {
        String name();
    }

    public interface PermissionListener {
        void onPermissionResult(Listener result);
    }

    /** Permission name -> its checker (the service's PermissionChecker objects). */
    public final Map<String, Object> permissionStates = new HashMap<>();

    /** The client's callback binder, told the mode of a removed item. */
    public ServiceCallback callback;

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
