package com.lorvono.landroids.acts.support;

/** Tells the clean service to stop the app storage scan of this callback. */
public final class CleanTaskRunner implements Function1<IRemoteService, NoResult> {
    public final IAppStorageCallback.Stub callback;

    public CleanTaskRunner(IAppStorageCallback.Stub callback) {
        this.callback = callback;
    }

    @Override
    public NoResult invoke(IRemoteService service) {
        if (service != null) {
            try {
                service.removeObserver(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return NoResult.INSTANCE;
    }
}
