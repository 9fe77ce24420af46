/*
 * Eager singleton, built in a static initializer after one decode call.
 */
package com.lorvono.landroids.acts.support;

public final class EmptyInitHolder {
    public static final EmptyInitHolder INSTANCE;

    static {
        StringDecoder.decode("");
        INSTANCE = new EmptyInitHolder();
    }
}
