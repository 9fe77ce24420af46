package com.lorvono.landroids.acts.support;

import android.os.Bundle;
import android.os.IBinder;

import com.oh.batterymonitor.MonitorProvider;

/** Connection to the battery monitor ({@link BatteryMonitor} behind MonitorProvider), made when first needed. */
public final class RemoteServiceClient {
    public static final RemoteServiceClient INSTANCE = new RemoteServiceClient();
    public static volatile RemoteService service;

    /** Told of the battery monitor's changes once registered with {@link RemoteService#registerCallback}. */
    public abstract static class Callback extends BatteryListener.Stub {
    }

    private RemoteServiceClient() {
    }

    public final synchronized void ensureConnected() {
        RemoteService current = service;
        if (current != null && current.asBinder().isBinderAlive()) {
            return;
        }
        service = null;
        try {
            Bundle result = AppContext.context.getContentResolver().call(
                    MonitorProvider.Companion.getContentUri(), MonitorProvider.CALL_METHOD, null, null);
            IBinder binder = result == null ? null : result.getBinder(MonitorProvider.BINDER_KEY);
            if (binder != null) {
                service = RemoteService.Stub.asInterface(binder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
