/*
 * Defines a Binder interface with four calls that pass ints, a boolean and a string to another
 * process. Stub.asInterface turns an IBinder into a ServiceCallback, using the local object
 * directly when the binder lives in the same process and a Proxy otherwise. Each Proxy method
 * writes an interface token and its arguments into a Parcel, transacts with its own code (setMode
 * 1, notifyEvent 2, setPosition 3, setSize 4) and rethrows any exception the remote side reported.
 * The receiving side must read arguments in the same order and under the same codes.
 */
package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceCallback extends IInterface {
    void notifyEvent(int i, boolean z, String str) throws RemoteException;

    void setMode(int i) throws RemoteException;

    void setPosition(int i, int i2) throws RemoteException;

    void setSize(int i, int i2) throws RemoteException;

    /**
     * DESCRIPTOR is the name asInterface looks up to find a local implementation.
     */
    public static abstract class Stub extends Binder implements ServiceCallback {
        public static final String DESCRIPTOR = StringDecoder.decode("");

        /**
         * A null binder gives null; a local interface that isn't a ServiceCallback falls through
         * to a Proxy, as does any remote binder.
         */
        public static ServiceCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof ServiceCallback)) ? new Proxy(iBinder) : (ServiceCallback) iInterfaceQueryLocalInterface;
        }

        public static class Proxy implements ServiceCallback {
            /**
             * Every call goes through this binder; a dead remote makes transact throw
             * RemoteException.
             */
            public IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.lorvono.landroids.acts.support.ServiceCallback
            public void setMode(int i) throws RemoteException {
                // Data and reply parcels come from the Parcel pool and must go back to it, which
                // the finally block does.
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder.decode(""));
                    parcelObtain.writeInt(i);
                    // Flags 0 means a two-way call: the caller blocks until the remote side has
                    // handled it and written a reply.
                    this.remote.transact(1, parcelObtain, parcelObtain2, 0);
                    // Rethrows an exception the remote method wrote into the reply; with no error
                    // it reads nothing more.
                    parcelObtain2.readException();
                } finally {
                    // Runs even when transact or readException throws, so the parcels never leak
                    // from the pool.
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // com.lorvono.landroids.acts.support.ServiceCallback
            public void notifyEvent(int what, boolean z, String str) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder.decode(""));
                    parcelObtain.writeInt(what);
                    // The boolean goes across as an int, true as 1 and false as 0, so the receiver
                    // reads it with readInt.
                    parcelObtain.writeInt(z ? 1 : 0);
                    // writeString also accepts null, which the receiver reads back as null.
                    parcelObtain.writeString(str);
                    this.remote.transact(2, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // com.lorvono.landroids.acts.support.ServiceCallback
            public void setPosition(int x, int y) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder.decode(""));
                    // x is written before y, and the receiver must read them in that order.
                    parcelObtain.writeInt(x);
                    parcelObtain.writeInt(y);
                    this.remote.transact(3, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // com.lorvono.landroids.acts.support.ServiceCallback
            public void setSize(int width, int height) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecoder.decode(""));
                    parcelObtain.writeInt(width);
                    parcelObtain.writeInt(height);
                    // Width goes before height under code 4; swapping them on either side would
                    // silently exchange the values.
                    this.remote.transact(4, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }
}
