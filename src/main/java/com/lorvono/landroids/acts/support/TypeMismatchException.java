/*
 * A ClassCastException subtype that carries only a detail message.
 */
package com.lorvono.landroids.acts.support;

public class TypeMismatchException extends ClassCastException {
    public TypeMismatchException(String detailMessage) {
        super(detailMessage);
    }
}
