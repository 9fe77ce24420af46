package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Told by the package manager when a package's data or cache has been removed. */
public interface PackageDataObserver extends IInterface {
    void onPackageDeleted(String packageName, boolean succeeded) throws RemoteException;

    public abstract static class Stub extends Binder implements PackageDataObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
