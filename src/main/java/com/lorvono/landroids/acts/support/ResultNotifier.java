package com.lorvono.landroids.acts.support;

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
                List listeners = new ArrayList<ResultListener>(this.owner.successListeners);
                for (final ResultListener listener : (List<ResultListener>) listeners) {
                    listener.onReceiveValue(value);
                }
            }
        }
        else {
            final Throwable error = result.error;
            synchronized (owner) {
                List errListeners = new ArrayList<ResultListener>(this.owner.failureListeners);
                if (errListeners.isEmpty()) {
                    Logger.log(Strings.decode(""), error);
                } else {
                    for (final ResultListener listener : (List<ResultListener>) errListeners) {
                        listener.onReceiveValue(error);
                    }
                }
            }
        }
    }
}
