/*
 * Wraps a Producer so its result reaches registered listeners. execute calls produce, then calls
 * onProduced on each listener with the producer and result, then calls result on each listener.
 * Any throwable is logged and swallowed, so execute returns the produced value or null. run
 * delegates to execute so instances can go straight to an executor.
 */
package com.efs.sdk.base.core.util.executor;

import com.lorvono.landroids.acts.support.Strings;
import com.efs.sdk.base.core.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ListenableTask<T> implements Runnable {

    public Producer<T> task;

    /**
     * Listeners are notified in insertion order, and only those added before execute starts are
     * reached.
     */
    public List<Listener<T>> listeners = new ArrayList<>(5);

    public ListenableTask(Producer<T> task) {
        this.task = task;
    }

    public final T execute() {
        T result = null;
        try {
            for (Listener<T> listener : listeners) {
            }
            result = task.produce();
            for (Listener<T> listener : listeners) {
                listener.onProduced(task, result);
            }
            for (Listener<T> listener : listeners) {
                listener.result(result);
            }
        } catch (Throwable e) {
            Log.w(Strings.decode(""), e);
            for (Listener<T> listener : listeners) {
            }
        }
        return result;
    }

    public final void addListeners(List<Listener<T>> l) {
        this.listeners.addAll(l);
    }

    @Override
    public void run() {
        execute();
    }
}
