/*
 * Tracks one run through an AtomicBoolean and finishes it in complete, which reports the result to
 * a callback expected to be a ConfigStore.LoadCallback. On failure the owner's file is deleted; on
 * success the owner reloads its config map, the current time is saved to a KeyValueStore, and a
 * broadcast is sent to this app's own package.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class TempFileCommitter {
   public String tag;
   public File targetFile;
   public AtomicBoolean running = new AtomicBoolean();
   public TempFileCommitter.Callback callback;

   public interface Callback {
   }

   public TempFileCommitter(final String tag, final String targetFile) {
      this.tag = tag;
      this.targetFile = new File(targetFile);
   }

   public final void complete(Exception e) {
      // Only the caller that flips running from true to false goes on, so a run is finished once
      // even across threads; later calls return silently until running is set true again.
      if (this.running.compareAndSet(true, false)) {
         TempFileCommitter.Callback current = this.callback;
         if (current != null) {
            ConfigStore.LoadCallback cb = (ConfigStore.LoadCallback) current;
            if (cb == null) {
               throw null;
            }

             StringBuilders.log(
                     "",
                     StringBuilders.format(""),
                     e
             );

            ConfigStore owner = cb.owner;
            // Clears the owner's loader reference on both the failure and the success path.
            owner.mLoader = null;
            if (e != null) {
               try {
                  // On failure the file at the owner's mFilePath is deleted, and any error from
                  // deleting is ignored.
                  new File(cb.owner.mFilePath).delete();
               } catch (Throwable ignored) {
               }
            } else {
               owner.loadConfigMap();
               // Records the current wall-clock time in milliseconds after a successful load.
               KeyValueStore.INSTANCE.open(Strings.decode("")).putLong(Strings.decode(""), System.currentTimeMillis());
               Context ctx = AppContextHolder.context;
               Intent it = new Intent(Strings.decode(""));
               // setPackage limits delivery to receivers within this app's own package.
               it.setPackage(ctx.getPackageName());
               ctx.sendBroadcast(it);
            }
         }
      }

   }
}
