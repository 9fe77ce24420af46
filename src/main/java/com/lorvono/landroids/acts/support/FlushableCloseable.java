/*
 * Closeable and Flushable whose flush and close both do nothing.
 */
package com.lorvono.landroids.acts.support;

import java.io.Closeable;
import java.io.Flushable;

public final class FlushableCloseable implements Closeable, Flushable {
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
