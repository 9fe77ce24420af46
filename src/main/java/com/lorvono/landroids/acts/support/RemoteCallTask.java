/*
 * Runnable that, when run, delivers one captured event (type, flag and message) to the callback
 * currently held by a ScanController.
 */
package com.lorvono.landroids.acts.support;

import android.os.RemoteException;

public class RemoteCallTask implements Runnable {
    public final ScanController scanController;
    public final int val$type;
    public final boolean val$flag;
    public final String val$message;

    public RemoteCallTask(ScanController scanController, final int val$type, final boolean val$flag, final String val$message) {
        this.scanController = scanController;
        this.val$type = val$type;
        this.val$flag = val$flag;
        this.val$message = val$message;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, not when it is built, so a callback set or
        // cleared in between is taken into account. If it is null, the event is dropped.
        ServiceCallback callback = this.scanController.callback;
        if (callback != null) {
            try {
                callback.notifyEvent(this.val$type, this.val$flag, this.val$message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
