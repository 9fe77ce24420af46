/*
 * Static logging front end: the level helpers pick a priority and call log, which formats the
 * message and writes it with Log.println under LogConfig.TAG. loggingEnabled turns all output off,
 * and debugEnabled also gates verbose and debug.
 */
package com.lorvono.landroids.acts.support;

import android.util.Log;

public final class Logger3 {
    public static final String TAG = StringDecoder.decode("");
    public static volatile boolean debugEnabled = false;
    public static volatile boolean loggingEnabled = true;
    
    public static void error(String message, Object... args) {
        // 6 and 5 are the values of Log.ERROR and Log.WARN.
        log(6, null, message, args);
    }
    
    public static void verbose(String message, Object... args) {
        if (Logger3.debugEnabled) {
            Logger3.log(Log.VERBOSE, null, message, args);
        }
    }

    public static void debug(String message, Object... args) {
        if (Logger3.debugEnabled) {
            Logger3.log(Log.DEBUG, null, message, args);
        }
    }
    
    public static void log(int priority, Throwable t, String format, Object... args) {
        if (!Logger3.loggingEnabled) {
            return;
        }
        String body = format;
        // With no arguments the format string is used as is, so a message containing % is not run
        // through String.format.
        if (args.length > 0) {
            body = String.format(format, args);
        }
        if (t != null) {
            if (body == null) {
                body = t.getMessage();
            }
            String trace = Log.getStackTraceString(t);
            // With a throwable, TAG serves as the format that joins body and stack trace.
            // errorThrowable passes a null format, so the throwable's message becomes the body.
            body = String.format(Logger3.TAG, body, trace);
        }
        Log.println(priority, LogConfig.TAG, body);
    }
    
    public static void warn(String message, Object... args) {
        log(5, null, message, args);
    }
    
    public static void errorThrowable(Throwable t) {
        Logger3.log(6, t, null, new Object[]{});
    }
}
