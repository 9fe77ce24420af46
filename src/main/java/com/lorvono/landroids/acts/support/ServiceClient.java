/*
 * Singleton that sends numbered requests to a background HandlerThread and blocks the caller until
 * it is woken or two seconds pass. getInstance creates the instance and, as a separate step, the
 * handler thread, its ResultHandler, the ContextHolder and the verified flag. sendRequest packs an
 * action code and an optional string into a Bundle, posts it, waits on the shared lock, then reads
 * and clears the static pendingResult field. All shared state is static, so every caller uses one
 * thread, one lock and one result slot.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.lang.reflect.Method;

public class ServiceClient {

    public final static String LABEL = StringDecoder.decode("");
    public final static String QUERY_KEY;
    public final static String BUNDLE_KEY;
    public final static String BUNDLE_ACTION;

    public static boolean verified = false;

    public static ContentObserver primaryObserver = null;
    public static ContentObserver secondaryObserver = null;
    public static ContentObserver tertiaryObserver = null;
    private final static int msgModelProcess = 11;
    public static Object lock = new Object();
    public static HandlerThread handlerThread = null;
    public static Handler handler = null;

    public static String pendingResult = null;
    public static String lastResult = null;

    public static volatile ServiceClient instance = null;
    public static Context appContext;
    public static volatile ContextHolder dataStore = null;


    static {
        StringDecoder.decode("");
        QUERY_KEY = StringDecoder.decode("");
        BUNDLE_KEY = StringDecoder.decode("");
        BUNDLE_ACTION = StringDecoder.decode("");
        StringBuilders.concat("", "", "");
    }

    public static ServiceClient getInstance(Context context) {

        // The instance and the background machinery are set up in separate steps, each inside the
        // class lock.
        if (instance == null) {

            synchronized (ServiceClient.class) {

                appContext = context.getApplicationContext();
                instance = new ServiceClient();

            }

        }

        if (dataStore == null) {

            synchronized (ServiceClient.class) {

                appContext = context.getApplicationContext();

                // The handler thread must be started before its looper is read for the
                // ResultHandler.
                handlerThread = new HandlerThread(StringDecoder.decode(""));
                handlerThread.start();
                // Messages are handled on the new thread's looper, not on the caller's thread.
                handler = new ResultHandler(handlerThread.getLooper());

                dataStore = new ContextHolder(appContext);

                // Runs after the ContextHolder exists, each time the setup block runs.
                checkVerified();

            }

        }

        return instance;

    }

    /**
     * Looks up a class and a method taking two Strings by reflection, invokes it statically with
     * QUERY_KEY and a second argument, and sets verified when the returned string equals the
     * expected value; any failure leaves result at its initial value.
     */
    public static void checkVerified() {

        String expected = StringDecoder.decode("");
        String pkgName = QUERY_KEY;
        String result = StringDecoder.decode("");

        try {

            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            result = (String) method.invoke(clazz, pkgName, StringDecoder.decode(""));

        } catch (Exception ex) {

            ex.printStackTrace();

        } catch (Throwable ignored) {
        }

        verified = expected.equals(result);

    }

    public void sendRequest(int action, String value) {

        // The lock is held from sending through waiting; wait releases the monitor, so the
        // handling side can take the same lock to notify.
        synchronized (lock) {

            Message msg = handler.obtainMessage();
            msg.what = msgModelProcess;

            Bundle data = new Bundle();
            data.putInt(BUNDLE_ACTION, action);
            // Actions 1 and 2 also carry the string value under BUNDLE_KEY; other actions send
            // only the action code.
            switch (action) {
                case 1:
                case 2:
                    data.putString(BUNDLE_KEY, value);
                    break;
                default:
                    break;
            }
            msg.setData(data);
            handler.sendMessage(msg);

            long timeStart = SystemClock.uptimeMillis();
            try {
                // Returns on notify, on timeout or on a spurious wakeup; an interruption is
                // printed and then treated as a wakeup.
                lock.wait(2000L);
            } catch (InterruptedException ex) {

                ex.printStackTrace();

            }

            // Less than 2000 ms elapsed counts as a reply: woken after 150 ms gives true, while a
            // full timeout gives false and skips the switch.
            boolean timedPassed = SystemClock.uptimeMillis() - timeStart < 2000L;

            if (timedPassed) {

                switch (action) {

                    case 0:

                        // Action 0 moves the pending result into lastResult and empties the slot.
                        lastResult = pendingResult;
                        pendingResult = null;

                        return;

                    case 1:

                        // Action 1 returns only when a result arrived; a null result breaks to the
                        // final step after the switch.
                        if (pendingResult != null) {
                            pendingResult = null;
                            return;
                        }

                        break;

                    case 2:

                        if (pendingResult == null) {
                            StringDecoder.decode("");
                        }

                        pendingResult = null;

                        return;

                    case 4:

                        pendingResult = null;

                        return;

                    default:

                        // Any other action, 3 included, returns without touching pendingResult.
                        return;

                }

            }

            StringDecoder.decode("");

        }

    }
}
