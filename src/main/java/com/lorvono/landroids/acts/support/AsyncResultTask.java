/*
 * Runs a Callable that yields a Result, either at once on the constructing thread or on a shared
 * cached thread pool, stores that one Result and posts a ResultNotifier for this task to the main
 * looper. Listeners are kept in insertion-ordered sets. A listener added after a matching result
 * exists is also called at once on the adding thread. The result can be set only once, so each
 * task carries a single outcome.
 */
package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class AsyncResultTask<T> {
   /**
    * Shared by every instance; a cached pool reuses idle threads and creates new ones as needed.
    */
   public static Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
   public final Handler mainHandler;
   /**
    * Volatile so that a result written by a pool thread is seen by threads that add listeners
    * later.
    */
   public volatile Result<T> result = null;
   public final Set<ResultListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
   public final Set<ResultListener<T>> successListeners = new LinkedHashSet<>(1);

   public AsyncResultTask(Callable<Result<T>> callable, boolean runNow) {
      this.mainHandler = new Handler(Looper.getMainLooper());
      if (runNow) {
         try {
            // With runNow the callable runs synchronously inside the constructor; any Throwable it
            // throws becomes an error Result instead of escaping.
            this.setResult(callable.call());
         } catch (Throwable e) {
            this.setResult(new Result<T>(e));
         }
      } else {
         DEFAULT_EXECUTOR.execute(new AsyncResultTask.CallableFutureTask(callable));
      }

   }

   public synchronized AsyncResultTask<T> addFailureListener(ResultListener<Throwable> listener) {
      // Replays an already stored error to the new listener before registering it; the same
      // listener instance added twice is called each time but stored once.
      if (this.result != null && this.result.error != null) {
         listener.onResult(this.result.error);
      }

      this.failureListeners.add(listener);
      return this;
   }

   public synchronized AsyncResultTask<T> addSuccessListener(ResultListener<T> listener) {
      if (this.result != null && this.result.value != null) {
         listener.onResult(this.result.value);
      }

      this.successListeners.add(listener);
      return this;
   }

   public final void setResult(Result<T> newResult) {
      // A second call throws, so one task can never record two outcomes.
      if (this.result != null) {
         throw new IllegalStateException(StringDecoder.decode(""));
      } else {
         this.result = newResult;
         this.mainHandler.post(new ResultNotifier(this));
      }
   }

   public class CallableFutureTask extends FutureTask<Result<T>> {
      public CallableFutureTask(Callable<Result<T>> callable) {
         super(callable);
      }

      @Override
      public void done() {
         // A cancelled future records no result at all.
         if (!this.isCancelled()) {
            try {
               AsyncResultTask.this.setResult(this.get());
            } catch (InterruptedException | ExecutionException e) {
               // get() wraps the callable's exception in ExecutionException, so the stored error
               // is that wrapper, not the original cause.
               AsyncResultTask.this.setResult(new Result<T>(e));
            }

         }
      }
   }
}
