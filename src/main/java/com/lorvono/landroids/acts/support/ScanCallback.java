package com.lorvono.landroids.acts.support;

import static com.lorvono.landroids.acts.support.Preconditions.checkNotNull;
import static com.lorvono.landroids.acts.support.StringCodec.decode;

import android.os.Handler;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

public final class ScanCallback extends IAppStorageCallback.Stub {
   public final CleanServiceConnector connector;
   public final CancelFlag cancelFlag;
   public final CleanServiceConnector.CleanCallback callback;
   public final Runnable completeRunnable;

   public ScanCallback(CleanServiceConnector connector, CancelFlag cancelFlag, CleanServiceConnector.CleanCallback callback, Runnable completeRunnable) {
      super();
      this.connector = connector;
      this.cancelFlag = cancelFlag;
      this.callback = callback;
      this.completeRunnable = completeRunnable;
   }

   @Override
   public void onFailed(CleanError error) {
      this.completeRunnable.run();
   }

   @Override
   public void onSuccess(AppStorageInfo info) {
      checkNotNull(info, decode(""));
      if(!this.connector.cancelled) {
         if(!this.cancelFlag.cancelled) {
            Handler handler = this.connector.callbackHandler;
            if(handler != null) {
               handler.post(() ->{
                  deliverSuccess(this.callback, info);
               });
            } else {
               this.callback.onSuccess(info);
            }

         }
      }
   }

   public static final void deliverSuccess(CleanServiceConnector.CleanCallback callback, AppStorageInfo info) {
      checkNotNull(info, decode(""));
      callback.onSuccess(info);
   }
}
