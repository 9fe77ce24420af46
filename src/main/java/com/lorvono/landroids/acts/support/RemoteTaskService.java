/*
 * Defines a four-call Binder interface along with its plumbing. Stub turns incoming transactions
 * into calls on its own methods, and Proxy turns each method call into a transaction sent to a
 * remote binder. Both sides must agree on the transaction codes and the interface token, because
 * the stub checks the token with enforceInterface before it reads any arguments. asInterface
 * returns the local object directly when the binder has one, and wraps the binder in a Proxy
 * otherwise.
 */
package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteTaskService extends IInterface {
    void register(RemoteInterstitialCallback callback) throws RemoteException;

    void cancel() throws RemoteException;

    boolean isActive() throws RemoteException;

    void release() throws RemoteException;

    abstract class Stub extends Binder implements RemoteTaskService {
        public static final String DESCRIPTOR = Strings.decode("");
        /**
         * Transaction codes: register travels as 1, isActive as 2, cancel as 3 and release as 4.
         * Some constant names differ from the methods they carry, so match codes by value when
         * adding calls.
         */
        static final int COMPLETE = 1;
        static final int CANCEL = 3;
        static final int ISACTIVE = 2;
        static final int RELEASE = 4;


        public Stub() {
            // Registers this object with a descriptor string so that queryLocalInterface, as used
            // by asInterface, can find it.
            this.attachInterface(this, Strings.decode(""));
        }

        /**
         * Casts an IBinder object into a RemoteTaskService interface,
         * generating a proxy if needed.
         */
        public static RemoteTaskService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // When the local object is found, calls go to it directly without parceling.
            if (((iin != null) && (iin instanceof RemoteTaskService))) {
                return ((RemoteTaskService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor and no token check. Every
            // other known code first calls enforceInterface, which throws SecurityException when
            // the token does not match.
            String descriptor = DESCRIPTOR;

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case COMPLETE: {
                    data.enforceInterface(descriptor);
                    RemoteInterstitialCallback _arg0;
                    // The callback arrives as a binder and is converted back to an interface; a
                    // null binder becomes a null callback.
                    _arg0 = RemoteInterstitialCallback.Stub.asInterface(data.readStrongBinder());
                    this.register(_arg0);
                    // writeNoException must come before any result so that the proxy's
                    // readException can read the status first.
                    reply.writeNoException();
                    return true;
                }
                case CANCEL: {
                    data.enforceInterface(descriptor);
                    this.cancel();
                    reply.writeNoException();
                    return true;
                }

                case ISACTIVE: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isActive();
                    reply.writeNoException();
                    // The boolean is sent as an int, 1 for true and 0 for false; Proxy reads any
                    // non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case RELEASE: {
                    data.enforceInterface(descriptor);
                    release();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that sends each call with flags 0, which is not one-way, so
         * each call waits for the reply.
         */
        public static class Proxy implements RemoteTaskService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void register(RemoteInterstitialCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Strings.decode(""));
                    // A null callback is sent as a null binder.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    this.remote.transact(COMPLETE, data, reply, 0);
                    // Rethrows on this side any exception that the service reported in the reply
                    // header.
                    reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Strings.decode(""));
                    remote.transact(CANCEL, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isActive() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(Strings.decode(""));
                    this.remote.transact(ISACTIVE, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException, matching the stub's order of
                    // status first and value second.
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Strings.decode(""));
                    remote.transact(RELEASE, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
