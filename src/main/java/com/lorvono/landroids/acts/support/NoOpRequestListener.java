/*
 * Provides shared do-nothing listeners: one request listener and one result listener whose
 * onResult ignores its value.
 */
package com.lorvono.landroids.acts.support;

public class NoOpRequestListener<R> implements RequestListener<R> {

    public static final NoOpRequestListener<?> INSTANCE;

    /**
     * Because generics are erased, these single instances can be cast to any result type.
     */
    public static final ResultListener<?> EMPTY_LISTENER;

    static {
        NoOpRequestListener<Object> requestListener = new NoOpRequestListener<>();
        INSTANCE = requestListener;
        NoOpListener<Object> listener = new NoOpListener<>();
        EMPTY_LISTENER = listener;
    }

    public static class NoOpListener<R> implements ResultListener<R> {
        @Override
        public void onResult(R result) {
        }
    }

}
