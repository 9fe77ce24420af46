package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.AppStorageInfo;

public interface IAppStorageCallback extends IInterface {
  void onSuccess(AppStorageInfo info) throws RemoteException;

  void onFailed(CleanError error) throws RemoteException;

  public abstract static class Stub extends Binder implements IAppStorageCallback {
    public static final String DESCRIPTOR = StringDecoder.decode("");

    static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onFailed = IBinder.FIRST_CALL_TRANSACTION + 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IAppStorageCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof IAppStorageCallback) {
        return (IAppStorageCallback) iin;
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
        case TRANSACTION_onSuccess:
          data.enforceInterface(DESCRIPTOR);
          this.onSuccess(data.readInt() != 0 ? (AppStorageInfo) AppStorageInfo.CREATOR.createFromParcel(data) : null);
          reply.writeNoException();
          return true;
        case TRANSACTION_onFailed:
          data.enforceInterface(DESCRIPTOR);
          this.onFailed(data.readInt() != 0 ? (CleanError) CleanError.CREATOR.createFromParcel(data) : null);
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy implements IAppStorageCallback {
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
      public void onSuccess(AppStorageInfo info) throws RemoteException {
        send(TRANSACTION_onSuccess, info);
      }

      @Override
      public void onFailed(CleanError error) throws RemoteException {
        send(TRANSACTION_onFailed, error);
      }
    }
  }
}
