/*
 * Sends one setPosition call with the stored session id and result code to the owner's callback,
 * then clears the callback so a later run sends nothing. When the callback is already null nothing
 * happens. If the call throws RemoteException, the stack trace is printed and the callback stays
 * set.
 */
package com.lorvono.landroids.acts.support;

import android.os.RemoteException;

public class RemoteCallbackRunner implements Runnable {
    public final ScanController owner;
    public final int sessionId;
    public final int resultCode;

    public RemoteCallbackRunner(ScanController scanController, int i, int i2) {
        this.owner = scanController;
        this.sessionId = i;
        this.resultCode = i2;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            try {
                this.owner.callback.setPosition(this.sessionId, this.resultCode);
                this.owner.callback = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
