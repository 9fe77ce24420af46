/*
 * Binder interface with two calls: one registers a RemoteAdCallback and the other requests a
 * cancel. Stub is the receiving side: asInterface returns the local object when the binder is in
 * this process and wraps it in Proxy2 otherwise, and onTransact maps transaction code 1 to
 * setListener and code 2 to cancel. Proxy2 is the calling side and writes the same codes and an
 * interface token, so the receiving onTransact can check and dispatch them.
 */
package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICancelService extends IInterface {

    void setListener(RemoteAdCallback iServiceCallback);

    void cancel();

    abstract class Stub extends Binder implements ICancelService {

        public Stub() {
            // attachInterface registers this object, so queryLocalInterface can return it to
            // callers in the same process.
            this.attachInterface(this, StringDecoder.decode(""));
        }

        public static final String DESCRIPTOR = StringDecoder.decode("");

        public static ICancelService asInterface(IBinder binder) {
            // binder must not be null. A local match lets calls go straight to the object without
            // parceling.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICancelService) {
                return (ICancelService) iin;
            }
            return new Proxy2(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // INTERFACE_TRANSACTION answers descriptor queries with the descriptor string.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    // enforceInterface throws when the parcel's token does not match, so only
                    // parcels written for this interface reach setListener.
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming binder is turned back into a callback object, local or proxied,
                    // by the callback's own asInterface.
                    final RemoteAdCallback iServiceCallback = RemoteAdCallback.Stub.asInterface(data.readStrongBinder());
                    this.setListener(iServiceCallback);
                    // Writing no exception lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancel();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements ICancelService {
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setListener(RemoteAdCallback iServiceCallback) {
                try {
                    // Both parcels come from the pool and are recycled in the finally block on
                    // every path, including a failed transact.
                    Parcel parcel = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    try {
                        parcel.writeInterfaceToken(StringDecoder.decode(""));
                        // iServiceCallback must not be null, because asBinder is called on it.
                        parcel.writeStrongBinder(iServiceCallback.asBinder());
                        // Flag 0 makes this a blocking two-way call that waits for the reply.
                        mRemote.transact(1, parcel, reply, 0);
                        // Rethrows here any exception the receiving side wrote into the reply.
                        reply.readException();

                    } finally {
                        reply.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable thrown) {
                    // Any throwable, including RemoteException, propagates unchanged even though
                    // the method declares none.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void cancel() {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    try {
                        parcel.writeInterfaceToken(StringDecoder.decode(""));
                        // Code 2 matches the cancel case in onTransact. Nothing beyond the token
                        // is sent.
                        mRemote.transact(2, parcel, reply, 0);
                        reply.readException();

                    } finally {
                        reply.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions such as RemoteException without declaring them.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
