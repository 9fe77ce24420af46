package com.lorvono.landroids.acts.support;

public final class ServicePathStarter extends Lambda implements Function1<IRemoteService, NoResult> {
   public final String path;

   public ServicePathStarter(String path) {
      super(1);
      this.path = path;
   }

   public final NoResult invoke(IRemoteService service) {
      if(service != null) {
         try {
            service.setTag(this.path);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return NoResult.INSTANCE;
   }
}
