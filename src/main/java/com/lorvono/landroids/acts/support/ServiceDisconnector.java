package com.lorvono.landroids.acts.support;

public final class ServiceDisconnector extends Lambda implements Function1<IRemoteService, NoResult> {
   public static final ServiceDisconnector INSTANCE = new ServiceDisconnector();

   public ServiceDisconnector() {
      super(1);
   }

   public final NoResult invoke(IRemoteService service) {
      if(service != null) {
         try {
            service.stopScan();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return NoResult.INSTANCE;
   }
}
