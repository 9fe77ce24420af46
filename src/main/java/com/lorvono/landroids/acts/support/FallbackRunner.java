package com.lorvono.landroids.acts.support;

public final class FallbackRunner extends Lambda implements Function1<IRemoteService, NoResult> {
   public final Runnable runnable;
   public final ScanCallback scanCallback;

   public FallbackRunner(Runnable runnable, ScanCallback scanCallback) {
      super(1);
      this.runnable = runnable;
      this.scanCallback = scanCallback;
   }

   public final NoResult invoke(IRemoteService service) {
      if(service != null) {
         try {
            service.addListener(this.scanCallback);
            return NoResult.INSTANCE;
         } catch (Exception e) {
            // fall through to the fallback below
         }
      }

      this.runnable.run();
      return NoResult.INSTANCE;
   }
}
