package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls of the clean service (CleanService2); each scan call takes the caller's callback binder. */
public interface IRemoteService extends IInterface {
  void registerCallback(String path, IBinder token) throws RemoteException;

  void stopScan() throws RemoteException;

  void removeObserver(IBinder token) throws RemoteException;

  void addObserver(IBinder token) throws RemoteException;

  void pauseTask(IBinder token) throws RemoteException;

  void addListener(IBinder token) throws RemoteException;

  void removeListener(IBinder token) throws RemoteException;

  void resumeTask(IBinder token) throws RemoteException;

  void attachClient(IBinder token) throws RemoteException;

  void detachClient(IBinder token) throws RemoteException;

  void bindSession(IBinder token) throws RemoteException;

  void unbindSession(IBinder token) throws RemoteException;

  void unregisterCallback(IBinder token) throws RemoteException;

  void setTag(String value) throws RemoteException;

  public abstract static class Stub extends Binder implements IRemoteService {
    public static final String DESCRIPTOR = StringDecoder.decode("");

    static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_stopScan = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_removeObserver = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_addObserver = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_pauseTask = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_addListener = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_removeListener = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_resumeTask = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_attachClient = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_detachClient = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_bindSession = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_unbindSession = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 12;
    static final int TRANSACTION_setTag = IBinder.FIRST_CALL_TRANSACTION + 13;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IRemoteService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof IRemoteService) {
        return (IRemoteService) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      if (code < TRANSACTION_registerCallback || code > TRANSACTION_setTag) {
        return super.onTransact(code, data, reply, flags);
      }
      data.enforceInterface(DESCRIPTOR);
      switch (code) {
        case TRANSACTION_registerCallback:
          registerCallback(data.readString(), data.readStrongBinder());
          break;
        case TRANSACTION_stopScan:
          stopScan();
          break;
        case TRANSACTION_removeObserver:
          removeObserver(data.readStrongBinder());
          break;
        case TRANSACTION_addObserver:
          addObserver(data.readStrongBinder());
          break;
        case TRANSACTION_pauseTask:
          pauseTask(data.readStrongBinder());
          break;
        case TRANSACTION_addListener:
          addListener(data.readStrongBinder());
          break;
        case TRANSACTION_removeListener:
          removeListener(data.readStrongBinder());
          break;
        case TRANSACTION_resumeTask:
          resumeTask(data.readStrongBinder());
          break;
        case TRANSACTION_attachClient:
          attachClient(data.readStrongBinder());
          break;
        case TRANSACTION_detachClient:
          detachClient(data.readStrongBinder());
          break;
        case TRANSACTION_bindSession:
          bindSession(data.readStrongBinder());
          break;
        case TRANSACTION_unbindSession:
          unbindSession(data.readStrongBinder());
          break;
        case TRANSACTION_unregisterCallback:
          unregisterCallback(data.readStrongBinder());
          break;
        default:
          setTag(data.readString());
          break;
      }
      reply.writeNoException();
      return true;
    }

    public static class Proxy implements IRemoteService {
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      public final void call(int code, String text, IBinder token, boolean withText, boolean withToken) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (withText) {
            data.writeString(text);
          }
          if (withToken) {
            data.writeStrongBinder(token);
          }
          remote.transact(code, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerCallback(String path, IBinder token) throws RemoteException {
        call(TRANSACTION_registerCallback, path, token, true, true);
      }

      @Override
      public void stopScan() throws RemoteException {
        call(TRANSACTION_stopScan, null, null, false, false);
      }

      @Override
      public void removeObserver(IBinder token) throws RemoteException {
        call(TRANSACTION_removeObserver, null, token, false, true);
      }

      @Override
      public void addObserver(IBinder token) throws RemoteException {
        call(TRANSACTION_addObserver, null, token, false, true);
      }

      @Override
      public void pauseTask(IBinder token) throws RemoteException {
        call(TRANSACTION_pauseTask, null, token, false, true);
      }

      @Override
      public void addListener(IBinder token) throws RemoteException {
        call(TRANSACTION_addListener, null, token, false, true);
      }

      @Override
      public void removeListener(IBinder token) throws RemoteException {
        call(TRANSACTION_removeListener, null, token, false, true);
      }

      @Override
      public void resumeTask(IBinder token) throws RemoteException {
        call(TRANSACTION_resumeTask, null, token, false, true);
      }

      @Override
      public void attachClient(IBinder token) throws RemoteException {
        call(TRANSACTION_attachClient, null, token, false, true);
      }

      @Override
      public void detachClient(IBinder token) throws RemoteException {
        call(TRANSACTION_detachClient, null, token, false, true);
      }

      @Override
      public void bindSession(IBinder token) throws RemoteException {
        call(TRANSACTION_bindSession, null, token, false, true);
      }

      @Override
      public void unbindSession(IBinder token) throws RemoteException {
        call(TRANSACTION_unbindSession, null, token, false, true);
      }

      @Override
      public void unregisterCallback(IBinder token) throws RemoteException {
        call(TRANSACTION_unregisterCallback, null, token, false, true);
      }

      @Override
      public void setTag(String value) throws RemoteException {
        call(TRANSACTION_setTag, value, null, true, false);
      }
    }
  }
}
