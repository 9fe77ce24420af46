package com.lorvono.landroids.acts.support;

import static com.lorvono.landroids.acts.support.StringCodec.decode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;

public class ShortcutHelper {
   public static final String ACTION_INSTALL_SHORTCUT = decode("");
   public static final String INSTALL_PERMISSION = decode("");

   static {
      decode("");
   }

   public static boolean isPinShortcutSupported(Context context) {
      boolean supported;
      if(Build.VERSION.SDK_INT >= 26) {
         supported = context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported();
      } else if(PermissionHelper.checkPermission(context, INSTALL_PERMISSION) != 0) {
         supported = false;
      } else {
         supported = false;
         Iterator<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent(ACTION_INSTALL_SHORTCUT), 0).iterator();

         while(true) {
            boolean hasNext = receivers.hasNext();
            supported = false;
            if(!hasNext) {
               break;
            }

            // A launcher receiver counts if it needs no permission or exactly the install permission.
            String permission = receivers.next().activityInfo.permission;
            if(!TextUtils.isEmpty(permission)) {
               supported = false;
               if(!INSTALL_PERMISSION.equals(permission)) {
                  continue;
               }
            }

            supported = true;
            break;
         }
      }

      return supported;
   }

   public static Intent createShortcutIntent(Context context, ShortcutInfoHolder holder) {
      Intent resultIntent;
      if(Build.VERSION.SDK_INT >= 26) {
         resultIntent = context.getSystemService(ShortcutManager.class).createShortcutResultIntent(holder.toShortcutInfo());
      } else {
         resultIntent = null;
      }

      Intent intent = resultIntent;
      if(resultIntent == null) {
         intent = new Intent();
      }

      holder.applyTo(intent);
      return intent;
   }
}
