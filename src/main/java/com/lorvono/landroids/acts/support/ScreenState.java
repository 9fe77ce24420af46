/*
 * Tracks whether the screen is on or off. A static initialiser registers a broadcast receiver for
 * two actions on a background HandlerThread. The receiver posts each matching event to
 * mainHandler, where dispatchScreenOn or dispatchScreenOff calls every registered
 * ScreenStateListener. isScreenOn checks PowerManager directly, which is fetched on first use and
 * cached. Loading the class registers the receiver, so AppBootstrap must already hold a context,
 * and the loading thread needs a Looper for mainHandler.
 */
package com.lorvono.landroids.acts.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ScreenState {
   public static PowerManager powerManager;
   public static final ScreenState instance;
   public static final Handler mainHandler;
   /**
    * CopyOnWriteArraySet lets listeners be added or removed during a dispatch; each loop goes over
    * a snapshot taken when it starts.
    */
   public static final CopyOnWriteArraySet<ScreenState.ScreenStateListener> listeners;

   public static final void dispatchScreenOff() {
      Iterator<ScreenState.ScreenStateListener> iterator = listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().onScreenOff();
      }

   }

   public static final void dispatchScreenOn() {
      Iterator<ScreenState.ScreenStateListener> iterator = listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().onScreenOn();
      }

   }

   /**
    * Returns false when the service is missing or any Throwable occurs, instead of throwing.
    */
   public final boolean isScreenOn() {
      boolean screenOn = false;
      try {
         if (powerManager == null) {
            Context context = AppBootstrap.INSTANCE.getContext();
            Object service = context.getSystemService(StringDecoder.decode(""));
            // A null service throws here and the catch below swallows it, so powerManager stays
            // null and the next call tries again.
            if (service == null) {
               throw new NullPointerException(StringDecoder.decode(""));
            }

            powerManager = (PowerManager)service;
         }

         PowerManager manager = powerManager;
         Boolean interactive;
         if (manager == null) {
            interactive = null;
         } else {
            interactive = manager.isScreenOn();
         }

         if (interactive == null) {
            return false;
         }

         screenOn = interactive;
      } catch (Throwable ignored) {
         // Any failure is reported as screen off.
      }

      return screenOn;
   }

   static {
      StringDecoder.decode("");
      instance = new ScreenState();
      // The no-argument Handler is bound to the looper of the thread that first loads this class;
      // the dispatches run on that thread.
      mainHandler = new Handler();
      listeners = new CopyOnWriteArraySet<>();
      // Broadcasts arrive on this thread's looper, which keeps onReceive off the listeners'
      // thread.
      HandlerThread bgThread = new HandlerThread(StringDecoder.decode(""));
      bgThread.start();
      Handler bgHandler = new Handler(bgThread.getLooper());
      BroadcastReceiver receiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            DebugChecker debugChecker = DebugChecker.INSTANCE;
            StringDecoder.decode("");
            Preconditions.concat(StringDecoder.decode(""), intent);
            if (intent == null) {
               return;
            } else {
               if (Preconditions.equal(StringDecoder.decode(""), intent.getAction())) {
                  ScreenState.mainHandler.post(ScreenState::dispatchScreenOn);
               } else {
                  // Any action other than the two registered ones is ignored.
                  if (!Preconditions.equal(StringDecoder.decode(""), intent.getAction())) {
                     return;
                  }

                  ScreenState.mainHandler.post(ScreenState::dispatchScreenOff);
               }
            }
         }
      };
      IntentFilter filter = new IntentFilter();
      filter.addAction(StringDecoder.decode(""));
      filter.addAction(StringDecoder.decode(""));
      Context context = AppBootstrap.INSTANCE.getContext();
      context.registerReceiver(receiver, filter, (String)null, bgHandler);
   }

   /**
    * 屏幕状态事件监听。
    */
   public interface ScreenStateListener {
      /**
       * Both methods are called on mainHandler's thread after the matching broadcast; a listener
       * that throws stops the rest of that dispatch.
       */
      void onScreenOn();
      void onScreenOff();
   }
}
