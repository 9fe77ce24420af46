/*
 * Records and reports calls that the call assistant ends. endCall2 ends the current call through
 * hidden platform methods chosen by SDK level. On success it starts a thread running
 * addBlockedCall, which resolves a contact name, prepends an entry to the stored BlockedData list
 * and, if the stored notification switch is on, posts showBlockedNotification to the main looper.
 * That notification counts recent entries from the same list and opens MainActivity when tapped.
 * showCallReport does the same name lookup, then posts openCallReport, which starts
 * CallReportActivity with the number, name, flag and value as extras.
 */
package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import com.oh.app.R;
import com.oh.app.eemain.MainActivity;
import com.oh.app.mccmodules.callassistant.data.BlockedData;
import com.oh.app.mccmodules.callassistant.report.CallReportActivity;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class CallAssistantNotifier {
    public static final String tag = StringDecoder.decode("");
    public static final CallAssistantNotifier INSTANCE = new CallAssistantNotifier();

    /**
     * Starts the report screen from the application context held by AppContextHolder rather than
     * from an activity. When reached through showCallReport, contactName has already been replaced
     * by an empty string if no contact matched.
     */
    public static final void openCallReport(String phoneNumber, String contactName, boolean flag, long value) {
        TextJoiner.join("", phoneNumber, "", contactName);
        if (INSTANCE == null) {
            throw null;
        }
        Context context = AppContextHolder.context;
        Intent intent = new Intent(context, CallReportActivity.class);
        intent.putExtra(StringDecoder.decode(""), contactName);
        intent.putExtra(StringDecoder.decode(""), phoneNumber);
        intent.putExtra(StringDecoder.decode(""), value);
        intent.putExtra(StringDecoder.decode(""), flag);
        intent.addFlags(876609536);
        Intrinsics.checkExpressionValueIsNotNull(context, StringDecoder.decode(""));
        context.startActivity(intent);
    }

    /**
     * Called on the worker thread that endCall2 starts, so the contact lookup and the preference
     * read and write stay off the main thread; only the notification is posted to the main looper.
     */
    public static final void addBlockedCall(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, StringDecoder.decode(""));
        String name = ContactNameResolver.INSTANCE.lookupName(phoneNumber);
        // A number with no matching contact is stored with an empty name, never null.
        String contactName = name == null ? "" : name;
        BlockedCallStore store = BlockedCallStore.INSTANCE;
        BlockedData.Item item = new BlockedData.Item(phoneNumber, contactName, System.currentTimeMillis());
        if (store == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(item, StringDecoder.decode(""));
        KeyValueStore preferences = KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME);
        // A new empty BlockedData is the default when nothing is stored yet, so the first blocked
        // call produces a one-item list.
        Parcelable parcelable = preferences.getParcelable(BlockedCallStore.KEY_BLOCKED_DATA, BlockedData.class, new BlockedData());
        Intrinsics.checkNotNull(parcelable);
        BlockedData data = (BlockedData) parcelable;
        // newest entries first
        data.items.add(0, item);
        // The whole list is written back on every blocked call, not just the new item.
        preferences.putParcelable(BlockedCallStore.KEY_BLOCKED_DATA, data);
        if (BlockedCallStore.INSTANCE == null) {
            throw null;
        }
        // The switch defaults to true, so notifications appear until the key is stored as false.
        if (KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME).getBoolean(BlockedCallStore.KEY_NOTIFICATION_ENABLED, true)) {
            new Handler(Looper.getMainLooper()).post(CallAssistantNotifier::showBlockedNotification);
        }
    }

    public static final void showBlockedNotification() {
        if (INSTANCE == null) {
            throw null;
        }
        Context context = AppContextHolder.context;
        // Channels exist only from API 26, and this only runs when the app also targets 26 or
        // higher. Creating an existing channel again is allowed, so this runs on every call.
        // Errors are printed and the notification is still built.
        if (Build.VERSION.SDK_INT >= 26 && context.getApplicationInfo().targetSdkVersion >= 26) {
            try {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""),
                        StringDecoder.decode(""), 3);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
        builder.setSmallIcon(R.drawable.call_assistant_water_mark);
        builder.setOngoing(false);
        builder.setShowWhen(false);
        builder.setAutoCancel(true);
        Intrinsics.checkExpressionValueIsNotNull(context, StringDecoder.decode(""));
        List<BlockedData.Item> items = BlockedCallStore.INSTANCE.getBlockedItems();
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        String today = format.format(new Date(now));
        // count calls blocked today, looking back at most one day
        int count = 0;
        // The loop relies on addBlockedCall prepending entries, which keeps the list newest first.
        // It stops at the first entry more than 86400000 ms old and counts only entries whose time
        // formats to the same string as now.
        for (BlockedData.Item item : items) {
            if (now - item.blockTime > 86400000L) {
                break;
            }
            if (Intrinsics.areEqual(today, format.format(new Date(item.blockTime)))) {
                count++;
            }
        }
        // The title never shows zero: a count of 0 is shown as 1.
        int shownCount = count == 0 ? 1 : count;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.call_assistant_report_notification);
        Intent intent = new Intent(context, MainActivity.class);
        Helpers.CollectionUtils.tagIntent(intent, StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), true);
        intent.addFlags(872415232);
        PendingIntent activity = PendingIntent.getActivity(context, 301, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        views.setTextViewText(R.id.block_notification_title,
                context.getString(R.string.call_assistant_report_notification_title, Integer.valueOf(shownCount)));
        // RemoteViews here take the image as a Bitmap, so the drawable is rendered into an
        // ARGB_8888 bitmap first.
        views.setImageViewBitmap(R.id.block_notification_icon,
                BitmapUtil.toBitmap(DrawableLoader.loadDrawable(context, context, R.drawable.svg_call_assistant_report_notification_icon, null), Bitmap.Config.ARGB_8888));
        // The click target is the whole top content view, not only the icon or title.
        views.setOnClickPendingIntent(R.id.top_content_view, activity);
        builder.setContent(views);
        Notification notification = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(notification, StringDecoder.decode(""));
        // Using the fixed id 301 makes each new blocked-call notification replace the previous one
        // instead of stacking.
        NotificationManagerCompat.from(context).notify(301, notification);
    }

    @SuppressLint({"DiscouragedPrivateApi"})
    public final boolean endCall2(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, StringDecoder.decode(""));
        boolean z = false;
        if (Build.VERSION.SDK_INT > 27) {
            // ends the call through a hidden TelecomManager method
            try {
                StringDecoder.decode("");
                Object systemService = AppContextHolder.context.getSystemService(StringDecoder.decode(""));
                if (systemService != null) {
                    TelecomManager telecomManager = (TelecomManager) systemService;
                    Method declaredMethod = TelecomManager.class.getDeclaredMethod(StringDecoder.decode(""), new Class[0]);
                    Intrinsics.checkExpressionValueIsNotNull(declaredMethod, StringDecoder.decode(""));
                    declaredMethod.setAccessible(true);
                    Object invoke = declaredMethod.invoke(telecomManager, new Object[0]);
                    if (invoke != null) {
                        // The platform method's Boolean becomes the result, so a false from it
                        // skips recording the block.
                        z = ((Boolean) invoke).booleanValue();
                    } else {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                } else {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
            } catch (Throwable th) {
                // Any reflection, access or null failure lands here and leaves z false.
                Intrinsics.stringPlus(StringDecoder.decode(""), th);
            }
        } else {
            // older releases: obtain ITelephony from TelephonyManager and end the call
            try {
                Method m = TelephonyManager.class.getDeclaredMethod(StringDecoder.decode(""), new Class[0]);
                Intrinsics.checkExpressionValueIsNotNull(m, StringDecoder.decode(""));
                m.setAccessible(true);
                Object systemService2 = AppContextHolder.context.getSystemService(StringDecoder.decode(""));
                if (systemService2 != null) {
                    Object invoke2 = m.invoke((TelephonyManager) systemService2, new Object[0]);
                    if (invoke2 != null) {
                        invoke2.getClass().getMethod("endCall").invoke(invoke2);
                        // On this path success means endCall returned without throwing; its return
                        // value is not read.
                        z = true;
                    } else {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                } else {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
            } catch (Exception unused) {
            }
        }
        if (z) {
            // Recording runs on its own thread, so endCall2 returns before the contact lookup and
            // preference write finish.
            new Thread(() -> addBlockedCall(phoneNumber)).start();
        }
        return z;
    }

    /**
     * The contact lookup runs on the calling thread; only starting the activity is moved to the
     * main looper.
     */
    public static final void showCallReport(String phoneNumber, boolean flag, long value) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, StringDecoder.decode(""));
        String name = ContactNameResolver.INSTANCE.lookupName(phoneNumber);
        String contactName = name == null ? "" : name;
        new Handler(Looper.getMainLooper()).post(() -> openCallReport(phoneNumber, contactName, flag, value));
    }
}
