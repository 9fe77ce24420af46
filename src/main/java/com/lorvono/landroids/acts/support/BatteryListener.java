package com.lorvono.landroids.acts.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder callback of the battery monitor: level, time left, power, temperature and plug changes. */
public interface BatteryListener extends IInterface {
    void onLevelChanged(int oldLevel, int newLevel) throws RemoteException;

    void onTimeRemainingChanged(int minutes) throws RemoteException;

    void onPowerConnected(int chargeType) throws RemoteException;

    void onPowerDisconnected(int chargeType) throws RemoteException;

    void onTemperatureChanged(int oldTemp, int newTemp) throws RemoteException;

    void onPlugTypeChanged(int oldPlugType, int newPlugType) throws RemoteException;

    abstract class Stub extends Binder implements BatteryListener {
        public static final String DESCRIPTOR = "com.lorvono.landroids.acts.support.BatteryListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BatteryListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof BatteryListener) {
                return (BatteryListener) iin;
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
            if (code < 1 || code > 6) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int a = data.readInt();
            int b = code == 2 || code == 3 || code == 4 ? 0 : data.readInt();
            switch (code) {
                case 1: onLevelChanged(a, b); break;
                case 2: onTimeRemainingChanged(a); break;
                case 3: onPowerConnected(a); break;
                case 4: onPowerDisconnected(a); break;
                case 5: onTemperatureChanged(a, b); break;
                default: onPlugTypeChanged(a, b); break;
            }
            reply.writeNoException();
            return true;
        }

        public static final class Proxy implements BatteryListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, int... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (int arg : args) {
                        data.writeInt(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onLevelChanged(int oldLevel, int newLevel) throws RemoteException {
                call(1, oldLevel, newLevel);
            }

            @Override
            public void onTimeRemainingChanged(int minutes) throws RemoteException {
                call(2, minutes);
            }

            @Override
            public void onPowerConnected(int chargeType) throws RemoteException {
                call(3, chargeType);
            }

            @Override
            public void onPowerDisconnected(int chargeType) throws RemoteException {
                call(4, chargeType);
            }

            @Override
            public void onTemperatureChanged(int oldTemp, int newTemp) throws RemoteException {
                call(5, oldTemp, newTemp);
            }

            @Override
            public void onPlugTypeChanged(int oldPlugType, int newPlugType) throws RemoteException {
                call(6, oldPlugType, newPlugType);
            }
        }
    }
}
