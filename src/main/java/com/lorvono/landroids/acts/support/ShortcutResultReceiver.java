package com.lorvono.landroids.acts.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

/** Passes the launcher's answer to a shortcut request on to the app's callback. */
public final class ShortcutResultReceiver extends BroadcastReceiver {
    public final IntentSender callback;

    public ShortcutResultReceiver(IntentSender callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            callback.sendIntent(context, 0, null, null, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
