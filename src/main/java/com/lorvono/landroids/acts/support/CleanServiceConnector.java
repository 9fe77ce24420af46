package com.lorvono.landroids.acts.support;

import static com.lorvono.landroids.acts.support.Preconditions.checkNotNull;
import static com.lorvono.landroids.acts.support.Preconditions.checkParameterNotNull;
import static com.lorvono.landroids.acts.support.StringCodec.decode;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oh.clean.CleanService;
import com.oh.clean.data.AppStorageInfo;

public final class CleanServiceConnector {
   public boolean cancelled;
   public final Handler callbackHandler;
   public final Handler mainHandler;
   public IAppStorageCallback.Stub pendingCallback;

   public CleanServiceConnector(Handler cbHandler) {
      callbackHandler = cbHandler;
      mainHandler = new Handler(Looper.getMainLooper());
   }

   public final void startScan(String path) {
      checkNotNull(path, decode(""));
      Function1 startPath = new ServicePathStarter(path);
      checkNotNull(startPath, decode(""));
      IRemoteService service = CleanServiceHolder.service;
      if(service != null) {
         startPath.invoke(service);
      } else {
         // Not connected yet: bind the service and run the call once it is connected.
         ConfigureCacheAction action = new ConfigureCacheAction(startPath);
         Context context = AppContext.context;
         checkParameterNotNull(context, decode(""));
         Intent intent = new Intent(context, CleanService.class);
         Context bindContext = AppContext.context;
         checkParameterNotNull(bindContext, decode(""));
         bindContext.bindService(intent, new CleanServiceConnection(action), 1);
      }
   }

   public final void stopCleaning() {
      Function1 stopCall = ServiceDisconnector.INSTANCE;
      checkNotNull(stopCall, decode(""));
      IRemoteService service = CleanServiceHolder.service;
      if(service != null) {
         stopCall.invoke(service);
      } else {
         ConfigureCacheAction action = new ConfigureCacheAction(stopCall);
         Context context = AppContext.context;
         checkParameterNotNull(context, decode(""));
         Intent intent = new Intent(context, CleanService.class);
         Context bindContext = AppContext.context;
         checkParameterNotNull(bindContext, decode(""));
         bindContext.bindService(intent, new CleanServiceConnection(action), 1);
      }
   }

   public final void scanWithTimeout(CleanServiceConnector.CleanCallback callback) {
      boolean isCancelled = this.cancelled;
      if(!isCancelled) {
         if(this.pendingCallback == null) {
            CancelFlag flag = new CancelFlag();
            Runnable complete = () -> {
               completeOnce(this, flag, callback);
            };
            ScanCallback scanCallback = new ScanCallback(this, flag, callback, complete);
            this.pendingCallback = scanCallback;
            FallbackRunner runner = new FallbackRunner(complete, scanCallback);
            checkNotNull(runner, decode(""));
            IRemoteService service = CleanServiceHolder.service;
            if(service != null) {
               runner.invoke(service);
            } else {
               ConfigureCacheAction action = new ConfigureCacheAction(runner);
               Context context = AppContext.context;
               checkParameterNotNull(context, decode(""));
               Intent intent = new Intent(context, CleanService.class);
               Context bindContext = AppContext.context;
               checkParameterNotNull(bindContext, decode(""));
               bindContext.bindService(intent, new CleanServiceConnection(action), 1);
            }

            // Report a failure if the service has not answered within 30 seconds.
            this.mainHandler.postDelayed(() ->{
               runSafely(complete);
            }, 30000L);
         }
      }
   }
   public static final void completeOnce(CleanServiceConnector connector, CancelFlag flag, CleanServiceConnector.CleanCallback callback) {
      checkNotNull(connector, decode(""));
      checkNotNull(flag, decode(""));
      if(!connector.cancelled) {
         if(!flag.cancelled) {
            flag.cancelled = true;
            connector.mainHandler.removeCallbacksAndMessages((Object)null);
            connector.pendingCallback = null;
            Handler handler = connector.callbackHandler;
            if(handler != null) {
               handler.post(() ->{
                  notifyFailure(callback);
               });
            } else {
               callback.onFailed();
            }
         }
      }
   }
   public static final void notifyFailure(CleanServiceConnector.CleanCallback callback) {
      callback.onFailed();
   }

   public static final void runSafely(Runnable runnable) {
      checkNotNull(runnable, decode(""));
      runnable.run();
   }

   public interface CleanCallback {
      void onSuccess(AppStorageInfo info);

      void onFailed();
   }
}
