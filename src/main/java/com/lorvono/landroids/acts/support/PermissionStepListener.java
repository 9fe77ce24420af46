/*
 * Moves a chain of permission requests along. Each time one permission's result arrives, it sends
 * an analytics event named after that permission. It then either asks the activity to request the
 * next permission from the shared iterator or starts the activity once the iterator is empty.
 */
package com.lorvono.landroids.acts.support;

import com.oh.app.common.PermissionAcquireActivity;

import java.util.Iterator;
import java.util.Locale;

public final class PermissionStepListener implements Permissions.PermissionListener {
   public final Iterator<Permissions.Permission> permissionIterator;
   public final PermissionAcquireActivity activity;

   @Override
   public void onPermissionResult(Permissions.Permission result) {
      Preconditions.checkNotNull(result, (String)StringDecoder.decode(""));
      String name = result.name();
      Locale locale = Locale.getDefault();
      Preconditions.checkParameterNotNull(locale, (String)StringDecoder.decode(""));
      // Lower-casing uses the device's default locale, so the event name can differ with the
      // device language.
      name = name.toLowerCase(locale);
      Preconditions.checkParameterNotNull(name, (String)StringDecoder.decode(""));

      AnalyticsEventSender.sendEvent(Preconditions.concat((String)name, (String)StringDecoder.decode("")), null);

      // The same iterator is handed on, so each call uses up one permission, and the chain ends
      // when hasNext is false.
      if (this.permissionIterator.hasNext()) {
         PermissionAcquireActivity.requestNext(this.activity, this.permissionIterator);
      } else {
         PermissionAcquireActivity.start(this.activity);
      }

   }

   public PermissionStepListener(Iterator<? extends Permissions.Permission> permissionIterator, PermissionAcquireActivity activity) {
      this.permissionIterator = (Iterator<Permissions.Permission>)permissionIterator;
      this.activity = activity;
   }
}
