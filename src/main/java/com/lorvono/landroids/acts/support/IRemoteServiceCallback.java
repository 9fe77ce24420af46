package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

/** Callback a bound service calls with accessibility events, errors and its ready signal. */
public interface IRemoteServiceCallback extends IInterface {
	void onAccessibilityEvent(AccessibilityEvent event) throws RemoteException;

	void onError(int errorCode, String message) throws RemoteException;

	void onServiceReady() throws RemoteException;

	public abstract static class Stub extends Binder implements IRemoteServiceCallback {
		public static final String DESCRIPTOR = StringDecoder.decode("");

		static final int TRANSACTION_onAccessibilityEvent = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_onServiceReady = IBinder.FIRST_CALL_TRANSACTION + 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IRemoteServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IRemoteServiceCallback) {
				return (IRemoteServiceCallback) iin;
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
			case TRANSACTION_onAccessibilityEvent:
				data.enforceInterface(DESCRIPTOR);
				this.onAccessibilityEvent(data.readInt() != 0 ? AccessibilityEvent.CREATOR.createFromParcel(data) : null);
				reply.writeNoException();
				return true;
			case TRANSACTION_onError:
				data.enforceInterface(DESCRIPTOR);
				int errorCode = data.readInt();
				this.onError(errorCode, data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_onServiceReady:
				data.enforceInterface(DESCRIPTOR);
				this.onServiceReady();
				reply.writeNoException();
				return true;
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}

		public static class Proxy implements IRemoteServiceCallback {
			public IBinder remote;

			public Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			public final void call(int code, Parcel data) throws RemoteException {
				Parcel reply = Parcel.obtain();
				try {
					remote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public final Parcel obtain() {
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				return data;
			}

			@Override
			public void onAccessibilityEvent(AccessibilityEvent event) throws RemoteException {
				Parcel data = obtain();
				if (event != null) {
					data.writeInt(1);
					event.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}
				call(Stub.TRANSACTION_onAccessibilityEvent, data);
			}

			@Override
			public void onError(int errorCode, String message) throws RemoteException {
				Parcel data = obtain();
				data.writeInt(errorCode);
				data.writeString(message);
				call(Stub.TRANSACTION_onError, data);
			}

			@Override
			public void onServiceReady() throws RemoteException {
				call(Stub.TRANSACTION_onServiceReady, obtain());
			}
		}
	}
}
