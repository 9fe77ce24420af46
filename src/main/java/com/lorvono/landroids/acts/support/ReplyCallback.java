package com.lorvono.landroids.acts.support;

/** Receives the result of a background call on the caller's thread. */
public interface ReplyCallback<T> {
    void onReply(T value);
}
