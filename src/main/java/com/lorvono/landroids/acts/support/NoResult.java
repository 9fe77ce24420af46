/*
 * Single shared value returned by actions that produce no meaningful result.
 */
package com.lorvono.landroids.acts.support;

public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();

    @Override
    public String toString() {
        return StringDecoder.decode("");
    }
}
