/*
 * Handles the broadcast sent when one of the app's notifications is tapped: it reads a type extra
 * and matches it against nine known types. For a match it sends an analytics event, adds one to
 * that type's click counter in AppConfig.prefs, and cancels the notification by that type's fixed
 * id. It then opens MainActivity through a PendingIntent keyed by the same id, and starts the
 * activity directly if sending the PendingIntent throws. A missing or unknown type returns before
 * any event, counter update or launch.
 */
package com.oh.app.recommendrule.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AppConfig;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.NotificationController;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.eemain.MainActivity;

/**
 * Holds no per-broadcast state, so each call to onReceive works only from its own context and
 * intent.
 */
public final class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Decoded once, each time a receiver instance is constructed.
     */
    public final String tag = StringDecoder.decode("");

    public NotificationClickReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        String cou = intent.getStringExtra(StringDecoder.decode(""));
        Preconditions.concat(StringDecoder.decode(""), cou);
        // The type extra alone selects the branch, and a missing extra returns here.
        String type = intent.getStringExtra(StringDecoder.decode(""));
        if (type == null) {
            return;
        }
        // These start as defaults. Only a matched case assigns a non-null listIntent, so the null
        // check after the switch turns unmatched types into a no-op.
        int id = 0;
        String source = null;
        Intent listIntent = null;
        // Switch on the notification type: hash first, then the exact decoded value
        switch (type.hashCode()) {
            case -1822989053:
            {
                // source is decoded again when the launch intent is built, and it is passed to
                // MainActivity as an extra.
                source = "";
                // Returning here, rather than falling through to the default case, means a
                // different string with the same hashCode still produces no event, counter change
                // or launch.
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                // Besides the decoded labels, the event carries the device brand and
                // AppConfig.CHANNEL.
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );

                // Read-increment-write of this type's counter, which defaults to 0 when the key is
                // absent. For example, a stored 4 becomes 5.
                int click1 = AppConfig.prefs.getInt(AppConfig.KEY_1, 0);
                // Each type has its own fixed id from 860501 to 860509. The same id cancels the
                // notification below and serves as the PendingIntent request code.
                id = 860504;
                click1 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_1, click1);
                NotificationController notificationController = new NotificationController(context);
                // Removes the tapped notification from the shade before the app opens.
                notificationController.cancel(id);
                // Every matched case targets MainActivity and builds the intent from
                // AppContext.context.
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }
            case -1537940312:
            {
                source = "";
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );

                // Same steps as the first case, using counter KEY_2 and notification id 860507.
                int click2 = AppConfig.prefs.getInt(AppConfig.KEY_2, 0);
                id = 860507;
                click2 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_2, click2);
                NotificationController notificationController = new NotificationController(context);
                notificationController.cancel(id);
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }

            case -890866744:
            {
                source = "";
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );
                // Same steps, using counter KEY_3 and id 860502.
                int click3 = AppConfig.prefs.getInt(AppConfig.KEY_3, 0);
                id = 860502;
                click3 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_3, click3);
                NotificationController notificationController = new NotificationController(context);
                notificationController.cancel(id);
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }
            case -887595327:
            {
                source = "";
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );
                // Same steps, using counter KEY_4 and id 860501.
                int click4 = AppConfig.prefs.getInt(AppConfig.KEY_4, 0);
                id = 860501;
                click4 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_4, click4);
                NotificationController notificationController = new NotificationController(context);
                notificationController.cancel(id);
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }

            case -431309474:
            {
                source = "";
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );
                // Same steps, using counter KEY_5 and id 860506.
                int click5 = AppConfig.prefs.getInt(AppConfig.KEY_5, 0);
                id = 860506;
                click5 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_5, click5);
                NotificationController notificationController = new NotificationController(context);
                notificationController.cancel(id);
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }

            case -95324997:
            {
                source = "";
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );
                // Same steps, using counter KEY_6 and id 860505.
                int click6 = AppConfig.prefs.getInt(AppConfig.KEY_6, 0);
                id = 860505;
                click6 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_6, click6);
                NotificationController notificationController = new NotificationController(context);
                notificationController.cancel(id);
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }
            case 142608117:
            {
                source = "";
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );
                // Same steps, using counter KEY_7 and id 860503.
                int click7 = AppConfig.prefs.getInt(AppConfig.KEY_7, 0);
                id = 860503;
                click7 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_7, click7);
                NotificationController notificationController = new NotificationController(context);
                notificationController.cancel(id);
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }

            case 403570038:
            {
                source = "";
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );
                // Same steps, using counter KEY_8 and id 860509.
                int click8 = AppConfig.prefs.getInt(AppConfig.KEY_8, 0);
                id = 860509;
                click8 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_8, click8);
                NotificationController notificationController = new NotificationController(context);
                notificationController.cancel(id);
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }

            case 870470348:
            {
                source = "";
                if (!type.equals(StringDecoder.decode(""))) {
                    return;
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        Build.BRAND,
                        StringDecoder.decode(""),
                        AppConfig.CHANNEL
                );
                // Same steps, using counter KEY_9 and id 860508.
                int click9 = AppConfig.prefs.getInt(AppConfig.KEY_9, 0);
                id = 860508;
                click9 += 1;
                AppConfig.prefs.putInt(AppConfig.KEY_9, click9);
                NotificationController notificationController = new NotificationController(context);
                notificationController.cancel(id);
                listIntent = new Intent(AppContext.context, MainActivity.class);
                break;
            }
            default:
                break;
        }
        // Only the default branch reaches this point with listIntent still null.
        if (listIntent == null) {
            return;
        }
        // Adds the decoded source and a boolean extra set to true, both under decoded keys.
        listIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(source));
        listIntent.putExtra(StringDecoder.decode(""), true);
        // NEW_TASK is required when starting an activity from a non-Activity context. CLEAR_TOP
        // with SINGLE_TOP reuses an existing MainActivity at the top of the stack and delivers the
        // intent to onNewIntent instead of creating another instance.
        listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using id as the request code keeps each type's PendingIntent separate.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id, and
        // FLAG_IMMUTABLE supplies the mutability flag that recent Android versions require.
        PendingIntent contentIntent = PendingIntent.getActivity(AppContext.context, id, listIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            // send() throws PendingIntent.CanceledException if the PendingIntent was cancelled.
            // The fallback then starts the same intent with the receiver's context, which the
            // NEW_TASK flag already permits.
            contentIntent.send();
        } catch (Exception e) {
            context.startActivity(listIntent);
        }
    }
}
