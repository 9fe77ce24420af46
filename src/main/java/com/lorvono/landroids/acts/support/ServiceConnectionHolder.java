package com.lorvono.landroids.acts.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class ServiceConnectionHolder {
    public AtomicBoolean connected = new AtomicBoolean(false);
    public IBinder binder;
    public ConnectionListener listener;
    public Handler handler;

    public void unbind() {
        try {
            if (serviceConnection != null && binder != null) {
                Context context = AppContext.context;
                if (context != null) {
                    context.unbindService(serviceConnection);
                }
            }
        } catch (Throwable t) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + t;
        } finally {
            notifyDisconnected();
        }
    }

    public final void notifyDisconnected() {

        if (connected.compareAndSet(true, false)) {
            try {
                IBinder iBinder = binder;
                IBinder.DeathRecipient deathRecipient = this.deathRecipient;
                iBinder.unlinkToDeath(deathRecipient, 0);
            } catch (Exception ignored) {
            }
            binder = null;
            if (handler.getLooper() == Looper.myLooper()) {
                ConnectionListener listener = this.listener;
                if (listener != null) {
                    listener.onDisconnected();
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConnectionListener listener = ServiceConnectionHolder.this.listener;
                        if (listener != null) {
                            listener.onDisconnected();
                        }
                    }
                });
            }
        }
    }


    public final void notifyConnected() {
        if (connected.compareAndSet(false, true)) {
            if (handler.getLooper() == Looper.myLooper()) {
                ConnectionListener listener = this.listener;
                if (listener != null) {
                    listener.onConnected(binder);
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConnectionListener listener = ServiceConnectionHolder.this.listener;
                        if (listener != null) {
                            listener.onConnected(ServiceConnectionHolder.this.binder);
                        }
                    }
                });
            }
        }
    }


    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // 获取当前线程的名称
            Thread.currentThread().getName();

            notifyDisconnected();
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            try {
                iBinder.linkToDeath(deathRecipient, 0);
                binder = iBinder;
                notifyConnected();
            } catch (Exception e) {
                e.printStackTrace();
                StringDecoder.decode("");
                StringBuilders.appendException("", new StringBuilder(), e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            String eventMsg = StringBuilders.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(componentName)
                    .append(StringDecoder.decode(""))
                    .append(Thread.currentThread().getName())
                    .toString();
            notifyDisconnected();
        }
    };


    public interface ConnectionListener {
        void onConnected(IBinder iBinder);

        void onDisconnected();
    }
}
