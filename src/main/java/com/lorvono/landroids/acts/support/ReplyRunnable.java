package com.lorvono.landroids.acts.support;

import android.os.Handler;

import java.util.concurrent.Callable;

/** Runs a call in the background and posts its result (null if it threw) to a reply on the handler's thread. */
public class ReplyRunnable<T> implements Runnable {
    public final Handler handler;
    public final Callable<T> callable;
    public final ReplyCallback<T> reply;

    public ReplyRunnable(Handler handler, Callable<T> callable, ReplyCallback<T> reply) {
        this.handler = handler;
        this.callable = callable;
        this.reply = reply;
    }

    @Override
    public void run() {
        T result;
        try {
            result = callable.call();
        } catch (Exception e) {
            result = null;
        }
        final T value = result;
        handler.post(() -> reply.onReply(value));
    }
}
