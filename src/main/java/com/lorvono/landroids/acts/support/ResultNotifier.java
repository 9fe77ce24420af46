/*
 * Delivers a finished AsyncResultTask's outcome. A non-null value goes to every success listener;
 * otherwise the stored error goes to every failure listener, or is logged as a warning when there
 * are none. Nothing happens while the owner has no result.
 */
package com.lorvono.landroids.acts.support;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ResultNotifier implements Runnable {
    public final AsyncResultTask owner;

    public ResultNotifier(AsyncResultTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.result == null) {
            return;
        }
        final Result result = owner.result;
        final Object value = result.value;
        if (value != null) {
            synchronized (owner) {
                // The listener list is copied and the callbacks are run while holding the owner's
                // lock.
                List listeners = new ArrayList<ResultListener>(this.owner.successListeners);
                for (final ResultListener listener : (List<ResultListener>) listeners) {
                    listener.onResult(value);
                }
            }
        }
        else {
            // A null value is treated as failure, so a result that carries a null value reaches
            // the failure listeners with whatever error it holds.
            final Throwable error = result.error;
            synchronized (owner) {
                List errListeners = new ArrayList<ResultListener>(this.owner.failureListeners);
                if (errListeners.isEmpty()) {
                    // With no failure listeners, the error is written to the log at WARN level
                    // instead.
                    Logger3.log(Log.WARN, error, Strings.decode(""));
                } else {
                    for (final ResultListener listener : (List<ResultListener>) errListeners) {
                        listener.onResult(error);
                    }
                }
            }
        }
    }
}
