/*
 * Logging has two paths. The debug and event methods only query CrashConfig.isDebug and emit
 * nothing. logInfo, logWarning and logError pass the tag and message to JNIBridge.nativeLog at
 * levels 4, 5 and 6, but only while CrashStateManager.nativeEnabled is set.
 */
package com.uc.crashsdk.util;

import com.lorvono.landroids.acts.support.Strings;
import com.uc.crashsdk.CrashConfig;
import com.uc.crashsdk.CrashStateManager;
import com.uc.crashsdk.JNIBridge;

public final class Logger {
    // The Java-side log methods produce no output; only the debug check runs.
    public static void logEvent(String eventName) {
        Strings.decode("");
        CrashConfig.isDebug();
    }

    public static void logDebug(String tag, String msg) {
        CrashConfig.isDebug();
    }

    public static void logSilentError(String msg, String ex, Throwable e) {
        if (CrashConfig.isDebug() && e == null) {
        }
    }

    public static void logWarn(String msg) {
        Strings.decode("");
        CrashConfig.isDebug();
    }

    public static void logInfo(String tag, String msg) {
        // Without the native flag the message is dropped, and there is no Java fallback. The same
        // check guards logWarning and logError.
        if (CrashStateManager.nativeEnabled) {
            JNIBridge.nativeLog(4, tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (CrashStateManager.nativeEnabled) {
            JNIBridge.nativeLog(5, tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (CrashStateManager.nativeEnabled) {
            JNIBridge.nativeLog(6, tag, msg);
        }
    }
}
