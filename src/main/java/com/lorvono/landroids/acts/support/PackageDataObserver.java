package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Told by the package manager when a package's data or cache has been removed. */
public interface PackageDataObserver extends IInterface {
    void onPackageDeleted(String packageName, boolean succeeded) throws RemoteException;

    public abstract static class Stub extends Binder implements PackageDataObserver {
        public static final String DESCRIPTOR = "android.content.pm.IPackageDataObserver";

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
            String packageName = data.readString();
            onPackageDeleted(packageName, data.readInt() != 0);
            return true;
        }
    }
}
