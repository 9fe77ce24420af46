/*
 * Converts matching phone-state broadcasts into a numeric call state plus a phone number, and
 * hands both to CallStateTracker. Intents that are null or carry a different action are ignored.
 */
package com.oh.app.mccmodules.callassistant;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorvono.landroids.acts.support.CallStateTracker;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class CallStateReceiver extends BroadcastReceiver {
    public static final String phoneStateAction = StringDecoder.decode("");

    @Override
    @SuppressLint(value = {"UnsafeProtectedBroadcastReceiver"})
    public void onReceive(Context context, Intent intent) {
        Preconditions.concat(StringDecoder.decode(""), intent == null ? null : intent.getAction());
        if (intent != null) {
            // An intent whose action differs returns here before any extra is read.
            if (!TextUtils.equals(intent.getAction(), StringDecoder.decode(""))) {
                return;
            }

            // 0 = idle, 1 = ringing, 2 = off hook
            int callState = 0;
            String state = intent.getStringExtra(StringDecoder.decode(""));
            // A state extra that is null or matches none of the three TelephonyManager constants
            // leaves callState at 0, which is reported the same way as idle.
            if (!Preconditions.equal(state, TelephonyManager.EXTRA_STATE_IDLE)) {
                if (Preconditions.equal(state, TelephonyManager.EXTRA_STATE_RINGING)) {
                    callState = 1;
                } else if (Preconditions.equal(state, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    callState = 2;
                }
            }

            String number = intent.getStringExtra(StringDecoder.decode(""));
            // A missing number is replaced with an empty string, so the tracker never receives
            // null.
            if (number == null) {
                number = "";
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            // Runs for every accepted intent, including repeats of the same state.
            CallStateTracker.INSTANCE.handleCallState(callState, number);
        }

    }
}
