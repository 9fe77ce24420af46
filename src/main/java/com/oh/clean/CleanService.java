/*
 * A bound service that returns the shared CleanService2 instance as its binder. If that instance
 * is null, onBind throws a NullPointerException.
 */
package com.oh.clean;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorvono.landroids.acts.support.CleanService2;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class CleanService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    Preconditions.checkParameterNotNull(intent, StringDecoder.decode(""));
    CleanService2 binder = CleanService2.INSTANCE;
    if (binder == null) {
      throw null;
    }
    return binder;
  }
}
