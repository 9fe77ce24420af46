package com.lorvono.landroids.acts.support;

import com.oh.app.common.PermissionAcquireActivity;

import java.util.Iterator;
import java.util.Locale;

public final class PermissionStepListener implements PermissionRequester.PermissionListener {
   public final Iterator<PermissionRequester.Listener> permissionIterator;
   public final PermissionAcquireActivity activity;

   @Override
   public void onPermissionResult(PermissionRequester.Listener result) {
      Preconditions.checkNotNull(result, (String)StringDecoder.decode(""));
      String name = result.name();
      Locale locale = Locale.getDefault();
      Preconditions.checkParameterNotNull(locale, (String)StringDecoder.decode(""));
      name = name.toLowerCase(locale);
      Preconditions.checkParameterNotNull(name, (String)StringDecoder.decode(""));

      AnalyticsEventSender.sendEvent(Preconditions.concat((String)name, (String)StringDecoder.decode("")), null);

      if (this.permissionIterator.hasNext()) {
         PermissionAcquireActivity.requestNext(this.activity, this.permissionIterator);
      } else {
         PermissionAcquireActivity.start(this.activity);
      }

   }

   public PermissionStepListener(Iterator<? extends PermissionRequester.Listener> permissionIterator, PermissionAcquireActivity activity) {
      this.permissionIterator = (Iterator<PermissionRequester.Listener>)permissionIterator;
      this.activity = activity;
   }
}
