package com.lorvono.landroids.acts.support;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** {@link ContextCompat} under the name the callers use (getColor, checkSelfPermission, ...). */
public class ContextColors extends ContextCompat {

    protected ContextColors() {
    }

    /** {@link android.content.pm.PackageManager#PERMISSION_GRANTED} when this app holds the permission. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
