/*
 * Holds one Listener fixed at construction; Listener declares no methods, so it only serves as a
 * type.
 */
package com.lorvono.landroids.acts.support;

public class CallbackHolder {
    public final Listener listener;

    public interface Listener {
    }

    public CallbackHolder(Listener listener) {
        this.listener = listener;
    }
}
