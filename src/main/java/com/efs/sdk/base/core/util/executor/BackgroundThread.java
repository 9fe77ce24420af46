/*
 * Holds one HandlerThread in a shared static field; it is created with priority value 10 and
 * started once, when the class is initialized.
 */
package com.efs.sdk.base.core.util.executor;

import android.os.HandlerThread;

import com.lorvono.landroids.acts.support.Strings;

public final class BackgroundThread {

    public static HandlerThread thread;

    static {
        HandlerThread handlerThread = new HandlerThread(Strings.decode(""), 10);
        thread = handlerThread;
        handlerThread.start();
    }
}
