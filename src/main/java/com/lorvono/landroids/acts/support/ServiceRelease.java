package com.lorvono.landroids.acts.support;

/** Tells the clean service to stop the APK scan of this callback. */
public final class ServiceRelease implements Function1<IRemoteService, NoResult> {
    public final ICleanCallback.Stub callback;

    public ServiceRelease(ICleanCallback.Stub callback) {
        this.callback = callback;
    }

    @Override
    public NoResult invoke(IRemoteService service) {
        if (service != null) {
            try {
                service.removeListener(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return NoResult.INSTANCE;
    }
}
