package com.lorvono.landroids.acts.support;

import android.os.IBinder;

public final class ServiceConnectionAdapter implements ServiceConnectionHolder.ConnectionListener {
    public final ServiceConnectionHolder callback;

    public ServiceConnectionAdapter(ServiceConnectionHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onDisconnected() {
        ServiceState.INSTANCE.reportError(5, StringDecoder.decode(""));
        this.callback.unbind();
    }

    @Override
    public void onConnected(IBinder iBinder) {
        if (!ServiceState.active.get()) {
            this.callback.unbind();
            return;
        }
        ServiceState obj = ServiceState.INSTANCE;
        IRelayService.Stub.asInterface(iBinder).registerCallback(new AccessibilityEventRelay(this.callback));
    }
}
