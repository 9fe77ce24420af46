package com.lorvono.landroids.acts.support;

/** Tells the clean service to stop the space scan of this callback. */
public final class StopCleanRequest implements Function1<IRemoteService, NoResult> {
    public final ICleanCallback.Stub callback;

    public StopCleanRequest(ICleanCallback.Stub callback) {
        this.callback = callback;
    }

    @Override
    public NoResult invoke(IRemoteService service) {
        if (service != null) {
            try {
                service.addObserver(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return NoResult.INSTANCE;
    }
}
