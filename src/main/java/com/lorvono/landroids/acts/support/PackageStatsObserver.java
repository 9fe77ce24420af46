package com.lorvono.landroids.acts.support;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives a package's sizes from the package manager. */
public interface PackageStatsObserver extends IInterface {
    void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException;

    public abstract static class Stub extends Binder implements PackageStatsObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
