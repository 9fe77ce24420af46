/*
 * An unchecked exception that carries only a message.
 */
package com.lorvono.landroids.acts.support;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String message) {
        super(message);
    }

}
