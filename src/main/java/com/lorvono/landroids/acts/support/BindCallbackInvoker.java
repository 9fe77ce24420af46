/*
 * Callback that takes a remote service and asks it to pause the task held in the wrapper, running
 * onFailure instead if the service or wrapper is null or the call throws; it returns
 * NoResult.INSTANCE in every case.
 */
package com.lorvono.landroids.acts.support;

public final class BindCallbackInvoker extends Lambda implements Function1<IRemoteService, NoResult> {

  public final Runnable onFailure;

  public final BinderWrapper wrapper;

  public BindCallbackInvoker(Runnable onFailure, BinderWrapper wrapper) {
    super(1);
    this.onFailure = onFailure;
    this.wrapper = wrapper;
  }

  @Override
  public NoResult invoke(IRemoteService remoteService) {
    try {
      // throw null raises a NullPointerException, which the catch below turns into an onFailure
      // call.
      if (remoteService == null) throw null;
      if (wrapper == null) throw null;
      remoteService.pauseTask(wrapper);
    } catch (Exception e) {
      onFailure.run();
    }
    return NoResult.INSTANCE;
  }

}
