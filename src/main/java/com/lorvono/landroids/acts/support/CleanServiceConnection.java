package com.lorvono.landroids.acts.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Keeps the bound clean service in CleanServiceHolder and runs the pending call once connected. */
public final class CleanServiceConnection implements ServiceConnection {
    public final ResultProvider<NoResult> onConnected;

    public CleanServiceConnection(ResultProvider<NoResult> onConnected) {
        this.onConnected = onConnected;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        CleanServiceHolder.service = IRemoteService.Stub.asInterface(binder);
        if (onConnected != null) {
            onConnected.invoke();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CleanServiceHolder.service = null;
    }
}
