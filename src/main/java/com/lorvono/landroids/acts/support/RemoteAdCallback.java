package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.ad.core.remoteinterstitial.OhRemoteAdError;

/** Answer of a remote interstitial load: the loaded ad (as a remote task) or the end of the load. */
public interface RemoteAdCallback extends IInterface {
    void registerCallback(RemoteTaskService task) throws RemoteException;

    void onAdFinished(OhRemoteAdError error) throws RemoteException;

    abstract class Stub extends Binder implements RemoteAdCallback {
        public static final String DESCRIPTOR = StringDecoder.decode("");
        static final int TRANSACTION_REGISTER = 1;
        static final int TRANSACTION_FINISHED = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static RemoteAdCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteAdCallback) {
                return (RemoteAdCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_REGISTER:
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(RemoteTaskService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_FINISHED:
                    data.enforceInterface(DESCRIPTOR);
                    onAdFinished(data.readInt() != 0 ? OhRemoteAdError.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class Proxy implements RemoteAdCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(RemoteTaskService task) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(task != null ? task.asBinder() : null);
                    remote.transact(TRANSACTION_REGISTER, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAdFinished(OhRemoteAdError error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_FINISHED, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
