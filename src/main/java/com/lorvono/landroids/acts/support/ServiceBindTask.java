/*
 * Runs once a remote service is available and registers the scan callback under the service name.
 * If the service is null or registration throws, it runs the timeout task instead, so the scan
 * ends as failed right away rather than waiting.
 */
package com.lorvono.landroids.acts.support;

public final class ServiceBindTask extends LambdaBase implements Function1<IRemoteService, NoResult> {

    public final Runnable timeoutTask;
    public final String serviceName;
    public final RuleScanCallback scanCallback;

    @Override
    public NoResult invoke(final IRemoteService service) {
        if (service != null) {
            try {
                service.registerCallback(serviceName, scanCallback);
                return NoResult.INSTANCE;
            } catch (Exception e) {
                // Registration failed; handled by the timeout task below.
            }
        }
        timeoutTask.run();
        return NoResult.INSTANCE;
    }

    public ServiceBindTask(Runnable runnable, String str, RuleScanCallback scanCallback) {
        super(1);

        this.timeoutTask = runnable;
        this.serviceName = str;
        this.scanCallback = scanCallback;
    }

}
