package com.lorvono.landroids.acts.support;

/** The error a failed check throws with its message (Kotlin's {@code error(message)}). */
public class ErrorWithMessage extends IllegalStateException {
    public ErrorWithMessage(String message) {
        super(message);
    }
}
