/*
 * Deferred task that passes a stored index to setMode on the owner's service callback, if one is
 * set when it runs.
 */
package com.lorvono.landroids.acts.support;

import android.os.RemoteException;

public class RemoveItemRunnable implements Runnable {

    public final PermissionRequester mOwner;
    public final int mIndex;

    @Override
    public void run() {
        // Read at run time, not at construction, so a callback set or cleared in the meantime is
        // respected.
        ServiceCallback callback = mOwner.callback;
        if (callback != null) {
            try {
                callback.setMode(mIndex);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public RemoveItemRunnable(final PermissionRequester recyclerAdapter, final int index) {
        mOwner = recyclerAdapter;
        mIndex = index;
    }
}
