/*
 * Defines a Binder interface with four calls (readiness, per-slot enabled check, slot reset and
 * callback registration) and the Stub/Proxy pair that carries them between processes. A caller
 * gets an instance from Stub.asInterface. Proxy2 writes the interface token and arguments into a
 * Parcel, transacts with a numeric code and reads the reply. Stub.onTransact checks the token,
 * dispatches on the same code to the implementation and writes the answer back. Both sides must
 * agree on the codes and on the order of fields in each Parcel.
 */
package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CacheService extends IInterface {
    boolean isReady() throws RemoteException;

    boolean isSlotEnabled(int slot) throws RemoteException;

    void resetSlot(int slot) throws RemoteException;

    /**
     * Unlike the other calls, this one declares no RemoteException, so Proxy2 passes remote
     * failures out unchecked instead.
     */
    int registerCallback(ServiceCallback callback);

    abstract class Stub extends Binder implements CacheService {
        /**
         * Token written by each proxy call and checked by each onTransact call case; a client and
         * a service holding different values fail each other's enforceInterface.
         */
        public static final String DESCRIPTOR = StringDecoder.decode("");

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface on the same binder
            // returns it, which lets asInterface skip the proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads arguments in the order the matching Proxy2 method wrote them, and
            // writes writeNoException before any result because the proxy calls readException
            // before reading the value.
            switch (code) {
                case TRANSACTION_isReady:
                    data.enforceInterface(DESCRIPTOR);
                    boolean ready = isReady();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is turned back into a
                    // ServiceCallback before it reaches the implementation.
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    int executed = registerCallback(callback);
                    reply.writeNoException();
                    reply.writeInt(executed);
                    return true;
                case TRANSACTION_resetSlot:
                    data.enforceInterface(DESCRIPTOR);
                    int slot = data.readInt();
                    resetSlot(slot);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isSlotEnabled:
                    data.enforceInterface(DESCRIPTOR);
                    int slot2 = data.readInt();
                    boolean enabled = isSlotEnabled(slot2);
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                // Answers the descriptor query without enforceInterface, since that request
                // carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code goes to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION: isReady is +0, registerCallback +1,
         * resetSlot +2, isSlotEnabled +3. Stub and Proxy2 share these constants, so a peer built
         * from different numbers would dispatch to the wrong method.
         */
        static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_resetSlot = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isSlotEnabled = IBinder.FIRST_CALL_TRANSACTION + 3;

        public static CacheService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof CacheService))) {
                return (CacheService) iin;
            }
            // A binder with no local CacheService behind it, such as one from another process, is
            // reached through Proxy2.
            return new Proxy2(obj);
        }

        public static class Proxy2 implements CacheService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isReady() throws RemoteException {
                // Both Parcels come from a pool and go back in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isReady, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply; if there is none,
                    // the next int is the result.
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isSlotEnabled(int slot) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(slot);
                    remote.transact(TRANSACTION_isSlotEnabled, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void resetSlot(int slot) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(slot);
                    remote.transact(TRANSACTION_resetSlot, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int registerCallback(ServiceCallback callback) {
                // The outer try catches everything, including the checked RemoteException from
                // transact, and passes it through rethrow because this method declares no checked
                // exceptions.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        // A null callback fails here with a NullPointerException, which the outer
                        // catch rethrows.
                        data.writeStrongBinder(callback.asBinder());
                        remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                        reply.readException();
                        int result = reply.readInt();
                        return result;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            // rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased, so the original throwable is thrown unchanged; the
                // RuntimeException return type only lets callers write throw rethrow(e).
                throw (T) thrown;
            }
        }
    }
}
