package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.AppJunkInfo;

public interface CleanManager extends IInterface {
  void onJunkFound(AppJunkInfo info) throws RemoteException;

  void onError(CleanError error) throws RemoteException;

  public abstract static class CleanCallback extends Binder implements CleanManager {
    public static final String DESCRIPTOR = StringDecoder.decode("");

    static final int TRANSACTION_onJunkFound = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

    public CleanCallback() {
      attachInterface(this, DESCRIPTOR);
    }

    public static CleanManager asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof CleanManager) {
        return (CleanManager) iin;
      }
      return new Proxy(obj);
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
        case TRANSACTION_onJunkFound:
          data.enforceInterface(DESCRIPTOR);
          this.onJunkFound(data.readInt() != 0 ? (AppJunkInfo) AppJunkInfo.CREATOR.createFromParcel(data) : null);
          reply.writeNoException();
          return true;
        case TRANSACTION_onError:
          data.enforceInterface(DESCRIPTOR);
          this.onError(data.readInt() != 0 ? (CleanError) CleanError.CREATOR.createFromParcel(data) : null);
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy implements CleanManager {
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      public final void send(int code, android.os.Parcelable value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (value != null) {
            data.writeInt(1);
            value.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(code, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onJunkFound(AppJunkInfo info) throws RemoteException {
        send(TRANSACTION_onJunkFound, info);
      }

      @Override
      public void onError(CleanError error) throws RemoteException {
        send(TRANSACTION_onError, error);
      }
    }
  }
}
