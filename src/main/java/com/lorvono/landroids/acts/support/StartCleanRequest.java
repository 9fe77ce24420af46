package com.lorvono.landroids.acts.support;

/** Asks the clean service for a space scan; on failure finishes the scan at once. */
public final class StartCleanRequest implements Function1<IRemoteService, NoResult> {
    public final Runnable finish;
    public final ICleanCallback.Stub callback;

    public StartCleanRequest(Runnable finish, ICleanCallback.Stub callback) {
        this.finish = finish;
        this.callback = callback;
    }

    @Override
    public NoResult invoke(IRemoteService service) {
        if (service != null) {
            try {
                service.unbindSession(callback);
                return NoResult.INSTANCE;
            } catch (Exception e) {
                // handled below
            }
        }
        finish.run();
        return NoResult.INSTANCE;
    }
}
