package com.lorvono.landroids.acts.support;

import android.os.IBinder;
import android.os.RemoteException;

/** Holds the connected clean service; INSTANCE passes each call on to it. */
public final class CleanServiceHolder implements CleanService {
    public static final CleanServiceHolder INSTANCE = new CleanServiceHolder();
    public static volatile IRemoteService service;

    public static IRemoteService connected() throws RemoteException {
        IRemoteService current = service;
        if (current == null) {
            throw new RemoteException(StringDecoder.decode(""));
        }
        return current;
    }

    @Override
    public IBinder asBinder() {
        IRemoteService current = service;
        return current == null ? null : current.asBinder();
    }

    @Override
    public void registerCallback(String path, IBinder token) throws RemoteException {
        connected().registerCallback(path, token);
    }

    @Override
    public void stopScan() throws RemoteException {
        connected().stopScan();
    }

    @Override
    public void removeObserver(IBinder token) throws RemoteException {
        connected().removeObserver(token);
    }

    @Override
    public void addObserver(IBinder token) throws RemoteException {
        connected().addObserver(token);
    }

    @Override
    public void pauseTask(IBinder token) throws RemoteException {
        connected().pauseTask(token);
    }

    @Override
    public void addListener(IBinder token) throws RemoteException {
        connected().addListener(token);
    }

    @Override
    public void removeListener(IBinder token) throws RemoteException {
        connected().removeListener(token);
    }

    @Override
    public void resumeTask(IBinder token) throws RemoteException {
        connected().resumeTask(token);
    }

    @Override
    public void attachClient(IBinder token) throws RemoteException {
        connected().attachClient(token);
    }

    @Override
    public void detachClient(IBinder token) throws RemoteException {
        connected().detachClient(token);
    }

    @Override
    public void bindSession(IBinder token) throws RemoteException {
        connected().bindSession(token);
    }

    @Override
    public void unbindSession(IBinder token) throws RemoteException {
        connected().unbindSession(token);
    }

    @Override
    public void unregisterCallback(IBinder token) throws RemoteException {
        connected().unregisterCallback(token);
    }

    @Override
    public void setTag(String value) throws RemoteException {
        connected().setTag(value);
    }
}
