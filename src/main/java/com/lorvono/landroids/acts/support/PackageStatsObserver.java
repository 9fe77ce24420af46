package com.lorvono.landroids.acts.support;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Receives a package's sizes from the package manager. */
public interface PackageStatsObserver extends IInterface {
    void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException;

    public abstract static class Stub extends Binder implements PackageStatsObserver {
        public static final String DESCRIPTOR = "android.content.pm.IPackageStatsObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            PackageStats stats = data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null;
            onGetStatsCompleted(stats, data.readInt() != 0);
            return true;
        }
    }
}
