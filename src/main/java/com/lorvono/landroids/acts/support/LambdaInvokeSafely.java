/*
 * Callback that hands the stored LoadRequest to a remote service's bindSession. It runs onFailure
 * instead when no service is given or bindSession throws an Exception.
 */
package com.lorvono.landroids.acts.support;

public final class LambdaInvokeSafely extends LambdaBase implements CleanProgressListener<IRemoteService, NoResult> {
    public final Runnable onFailure;
    public final LoadRequest request;
    
    @Override
    public NoResult invoke(IRemoteService iRemoteService) {
        l1: {
            if (iRemoteService != null) {
                try {
                    iRemoteService.bindSession(this.request);
                    // Leaving the labeled block on success skips onFailure; the result is NoResult
                    // either way.
                    break l1;
                } catch (Exception e) {
                }
            }
            // Reached when there is no service or the call failed.
            this.onFailure.run();
        }
        return NoResult.INSTANCE;
    }
    
    public LambdaInvokeSafely(Runnable onFailure, LoadRequest request) {
        super(1);
        this.onFailure = onFailure;
        this.request = request;
    }
}
