package com.lorvono.landroids.acts.support;

/** Thrown where an operation is not implemented (Kotlin's {@code TODO()}). */
public class NotImplementedError extends Error {
    public NotImplementedError() {
        super("An operation is not implemented.");
    }
}
