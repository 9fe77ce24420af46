/*
 * Defines a Binder interface for a remote service: start and stop, integer queries, an active
 * flag, and callback registration. The nested Stub and Proxy marshal these calls. A caller wraps
 * an IBinder with asInterface and gets the local object in the same process, or a Proxy otherwise.
 * Each Proxy method writes the interface token and its arguments into a Parcel, transacts with a
 * fixed code, reads back any exception and result, and recycles both parcels. Stub.onTransact
 * decodes the same codes on the service side, checks the token, calls the implementation and
 * writes the reply.
 */
package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    int getCount() throws RemoteException;

    int getMode() throws RemoteException;

    /**
     * Unlike most methods here, getPriority, isActive and both callback methods declare no
     * RemoteException; their Proxy versions rethrow failures unchecked.
     */
    int getPriority();

    int getProgress() throws RemoteException;

    int getVolume() throws RemoteException;

    boolean isActive();

    void registerCallback(IBinder iBinder);

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void unregisterCallback(IBinder iBinder);

    public static abstract class Stub extends Binder implements RemoteService {
        /**
         * Used to look up the local interface and to enforce and report the token. The constructor
         * and the Proxy each pass their own decoded string, and enforceInterface rejects calls
         * unless all of them are equal.
         */
        public static final String DESCRIPTOR = Strings.decode("");

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly.
            attachInterface(this, Strings.decode(""));
        }

        public static RemoteService asInterface(IBinder obj) {
            // A null binder throws here; a local hit means caller and service share a process, so
            // calls skip parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object that does not implement RemoteService is also wrapped in a Proxy.
            if (iin == null || !(iin instanceof RemoteService)) {
                return new Proxy(obj);
            }
            return (RemoteService) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 10 must match the numbers the Proxy methods send; for example, getVolume
            // sends 4, which reaches case 4 and writes one int.
            String descriptor = DESCRIPTOR;
            switch (code) {
                case 1:
                    // Rejects a parcel whose interface token differs from the descriptor before
                    // any work is done.
                    data.enforceInterface(descriptor);
                    start();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    boolean _result = isActive();
                    reply.writeNoException();
                    // The boolean travels as 1 or 0; the Proxy reads any nonzero int as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    int _result2 = getProgress();
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    int _result3 = getVolume();
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    int _result4 = getMode();
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    return true;
                case 6:
                    data.enforceInterface(descriptor);
                    int _result5 = getCount();
                    reply.writeNoException();
                    reply.writeInt(_result5);
                    return true;
                case 7:
                    data.enforceInterface(descriptor);
                    int _result6 = getPriority();
                    reply.writeNoException();
                    reply.writeInt(_result6);
                    return true;
                case 8:
                    data.enforceInterface(descriptor);
                    // Read as a strong binder to match writeStrongBinder in the Proxy; the reply
                    // carries no value.
                    registerCallback(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(descriptor);
                    unregisterCallback(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface(descriptor);
                    stop();
                    reply.writeNoException();
                    return true;
                // Answers with the descriptor only and enforces no token for this code.
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                default:
                    // Any other code goes to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements RemoteService {
            /**
             * Every call transacts with this binder; asBinder returns it so the Proxy can be
             * passed on.
             */
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void start() throws RemoteException {
                // Both parcels come from the pool, and the finally block returns them whether the
                // call succeeds or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Strings.decode(""));
                    // Flag 0 makes this a two-way call that waits for the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception the service wrote into the reply in place of a normal
                    // result.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Strings.decode(""));
                    this.remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isActive() {
                // Declares no checked exception, so a RemoteException from the transaction passes
                // through rethrow unchecked.
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    try {
                        _data.writeInterfaceToken(Strings.decode(""));
                        this.remote.transact(2, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Strings.decode(""));
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Reads the one int the Stub wrote after writeNoException.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getVolume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Strings.decode(""));
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Strings.decode(""));
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Strings.decode(""));
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPriority() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(Strings.decode(""));
                        this.remote.transact(7, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void registerCallback(IBinder activity) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(Strings.decode(""));
                        // Written after the token, in the order the Stub reads it back.
                        _data.writeStrongBinder(activity);
                        this.remote.transact(8, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void unregisterCallback(IBinder activity) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(Strings.decode(""));
                        _data.writeStrongBinder(activity);
                        this.remote.transact(9, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased, so the original throwable is thrown unchanged; the
                // RuntimeException return type only lets callers write throw rethrow(...).
                throw (T) thrown;
            }
        }
    }
}
