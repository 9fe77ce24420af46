package com.lorvono.landroids.acts.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * The accessibility relay service's calls, as ServiceConnectionAdapter makes them (a second interface that the first
 * commit also calls IRemoteService; the clean service's IRemoteService is another). The service itself runs in
 * another app, so only the calling side is here.
 */
public interface IRelayService extends IInterface {
    String DESCRIPTOR = "com.lorvono.landroids.acts.support.IRelayService";

    void registerCallback(IRemoteServiceCallback callback);

    final class Stub {
        private Stub() {
        }

        public static IRelayService asInterface(IBinder binder) {
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRelayService ? (IRelayService) local : new Proxy(binder);
        }
    }

    final class Proxy implements IRelayService {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void registerCallback(IRemoteServiceCallback callback) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongBinder(callback.asBinder());
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
