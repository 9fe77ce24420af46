/*
 * Tracks call state and acts on it: the static initializer registers a PhoneStateListener whose
 * callbacks all go to handleCallState on INSTANCE. Ringing and off-hook events stamp start times
 * into shared static fields. A ringing call may be ended depending on preference flags and the
 * black list. The idle event passes one of the stamps to reportCall and then clears both.
 */
package com.lorvono.landroids.acts.support;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.oh.app.mccmodules.callassistant.data.BlackListData;

import java.util.Objects;

public final class CallStateTracker {
    public static final String LOG_TAG = Strings.decode("");

    public static final CallStateTracker INSTANCE = new CallStateTracker();

    public static int lastState;
    public static String lastNumber = "";

    // RINGING 开始时间
    public static long ringingStartTime;

    // OFFHOOK 开始时间
    public static long offHookTime;

    static {
        Strings.decode("");
        Strings.decode("");
        // Runs only with assertions enabled; class loading fails with an AssertionError if the
        // process name is not the package name plus the expected suffix.
        if (CallStateTracker.class.desiredAssertionStatus()) {
            // 校验当前进程名是否为包名加指定后缀
            boolean equals = TextUtils.equals(AppContextHolder.getProcessName(),
                    AppContextHolder.context.getPackageName() + Strings.decode(""));
            if (!equals) {
                throw new AssertionError(Strings.decode(""));
            }
        }
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) AppContextHolder.context
                            .getSystemService(Strings.decode(""));
            if (telephonyManager != null) {
                telephonyManager.listen(new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        // Null numbers become empty so that the length check in handleCallState
                        // can drop them.
                        INSTANCE.handleCallState(state,
                                incomingNumber == null ? "" : incomingNumber);
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            // 无法监听通话状态时忽略
        }
    }


    public final void handleCallState(int state, String phoneNumber) {
        Strings.decode("");
        Strings.decode("");
        // This return comes before every write, so events without a number leave the repeat check
        // and the timestamps untouched.
        if (phoneNumber.length() == 0) {
            return;
        }
        // 状态未变化时，不处理
        if (lastState == state && Objects.equals(lastNumber, phoneNumber)) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // 振铃状态记录时间
                ringingStartTime = System.currentTimeMillis();
                Strings.decode("");
                CallAssistantNotifier notifier = CallAssistantNotifier.INSTANCE;
                // Nothing is ended unless blocking is enabled. With block-all set, the call is
                // ended at once. Otherwise it is ended when the number is on the black list, or
                // when unlisted numbers are also set to be blocked.
                if (KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                        .getBoolean(BlockedCallStore.KEY_BLOCK_ENABLED, false)) {
                    if (!KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                            .getBoolean(BlockedCallStore.KEY_BLOCK_ALL, false)) {
                        // 仅拦截黑名单中的号码
                        boolean listed = false;
                        for (BlackListData.Item item : BlockedCallStore.INSTANCE.getBlackList()) {
                            if (TextUtils.equals(item.phoneNumber, phoneNumber)) {
                                listed = true;
                                break;
                            }
                        }
                        if (!listed && !KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                                .getBoolean(BlockedCallStore.KEY_BLOCK_UNLISTED, false)) {
                            // Leaves the switch without ending the call; lastState and lastNumber
                            // are still updated below.
                            break;
                        }
                    }
                    notifier.endCall2(phoneNumber);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                offHookTime = System.currentTimeMillis();
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // Ringing is checked first, so an answered incoming call (RINGING, OFFHOOK, IDLE)
                // is reported as incoming with its ring time. An outgoing call (OFFHOOK, IDLE)
                // gets isIncoming false and the off-hook time.
                if (ringingStartTime != 0) {
                    reportCall(phoneNumber, true, ringingStartTime);
                } else if (offHookTime != 0) {
                    reportCall(phoneNumber, false, offHookTime);
                }
                // 通话结束重置状态
                ringingStartTime = 0;
                offHookTime = 0;
                break;
        }
        lastState = state;
        lastNumber = phoneNumber;
    }

    /**
     * Reports only when the record-calls preference is on, which defaults to true; showCallReport
     * runs on a new thread so the phone-state callback does not wait for it.
     */
    public final void reportCall(final String phoneNumber, final boolean isIncoming, final long t) {
        Strings.decode("");
        Strings.decode("");
        if (KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                .getBoolean(BlockedCallStore.KEY_RECORD_CALLS, true)) {
            new Thread(() -> CallAssistantNotifier.showCallReport(phoneNumber, isIncoming, t)).start();
        }
    }
}
