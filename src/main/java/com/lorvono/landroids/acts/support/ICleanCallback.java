/*
 * Binder interface through which clean results are reported across processes: one call delivers a
 * FileTypeInfo, the other a CleanError. Stub is the receiving side; onTransact checks the
 * interface token, unpacks the argument and dispatches to the abstract methods. Proxy2 is the
 * sending side; it writes the token, a presence flag and the parcelable, then makes a blocking
 * transact and rethrows any exception the other side reported. asInterface returns the local
 * implementation when queryLocalInterface finds one and wraps the binder in Proxy2 otherwise.
 */
package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

public interface ICleanCallback extends IInterface {
	void onFileTypeInfo(FileTypeInfo paramFileTypeInfo) throws RemoteException;

	void onCleanError(CleanError paramCleanError) throws RemoteException;

	public abstract static class Stub extends Binder implements ICleanCallback {
		public static final String DESCRIPTOR = StringDecoder
				.decode("");

		/**
		 * Transaction codes must match on both sides; onFileTypeInfo is the first user code and
		 * onCleanError the one after it.
		 */
		static final int TRANSACTION_onFileTypeInfo = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onCleanError = IBinder.FIRST_CALL_TRANSACTION + 1;;

		public Stub() {
			attachInterface(this, StringDecoder.decode(""));
		}

		public static ICleanCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// queryLocalInterface returns non-null only for an interface attached in this process,
			// so a same-process caller gets direct calls with no parceling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ICleanCallback))) {
				return ((ICleanCallback) iin);
			}
			return new Proxy2(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws android.os.RemoteException {
			switch (code) {
			// INTERFACE_TRANSACTION lets a caller ask which descriptor this binder implements.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onFileTypeInfo:
				data.enforceInterface(DESCRIPTOR);
				FileTypeInfo info;
				// The sender writes 1 before a non-null parcelable and 0 for null, so a 0 here
				// maps back to a null argument; this layout must stay in step with Proxy2.
				if ((0 != data.readInt())) {
					info = FileTypeInfo.CREATOR.createFromParcel(data);
				} else {
					info = null;
				}
				this.onFileTypeInfo(info);
				reply.writeNoException();
				return true;
			case TRANSACTION_onCleanError:
				data.enforceInterface(DESCRIPTOR);
				CleanError error;
				if ((0 != data.readInt())) {
					error = CleanError.CREATOR.createFromParcel(data);
				} else {
					error = null;
				}
				this.onCleanError(error);
				reply.writeNoException();
				return true;
			default:
				// Unknown codes fall through to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			}
		}

		public static class Proxy2 implements ICleanCallback {
			public IBinder remote;

			public Proxy2(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void onFileTypeInfo(FileTypeInfo info) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					try {
						_data.writeInterfaceToken(StringDecoder.decode(""));
						if ((info != null)) {
							_data.writeInt(1);
							info.writeToParcel(_data, 0);
						} else {
							_data.writeInt(0);
						}
						// Flags 0 makes this a blocking two-way call, and readException then
						// rethrows any exception the Stub side wrote into the reply.
						remote.transact(Stub.TRANSACTION_onFileTypeInfo, _data,
								_reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					// RemoteException and any other throwable escape unchanged, although these
					// methods declare no checked exceptions.
					throw sneakyThrow(thrown);
				}
			}

			@Override
			public void onCleanError(CleanError error) {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					try {
						_data.writeInterfaceToken(StringDecoder.decode(""));
						if ((error != null)) {
							_data.writeInt(1);
							error.writeToParcel(_data, 0);
						} else {
							_data.writeInt(0);
						}
						remote.transact(Stub.TRANSACTION_onCleanError, _data,
								_reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}

			// Rethrows any throwable, checked ones included, without declaring it.
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}
	}
}
