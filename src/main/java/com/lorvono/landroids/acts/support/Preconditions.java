package com.lorvono.landroids.acts.support;

import android.util.Log;

/** Kotlin-style null checks, string joins and lateinit errors. */
public final class Preconditions {

    private Preconditions() {
    }

    /** Thrown when a lateinit property is read before it was set. */
    public static class UninitializedPropertyAccessException extends RuntimeException {
        public UninitializedPropertyAccessException(String message) {
            super(message);
        }
    }

    // NullPointerException family

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkParameterNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
        return value;
    }

    public static <T> T checkNotNullExpressionValue(T value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        return value;
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    // IllegalArgumentException family

    public static <T> T checkArgumentNotNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: parameter " + name);
        }
        return value;
    }

    public static void throwArgumentNullException(String name) {
        throw new IllegalArgumentException("Argument must not be null: " + name);
    }

    // IllegalStateException family

    public static <T> T checkExpressionValueIsNotNull(T value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
        return value;
    }

    public static void throwError(String message) {
        throw new ErrorWithMessage(message);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throw new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }

    // Strings, equality, logging

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void logError(String message, Throwable error) {
        Log.e(Preconditions.class.getSimpleName(), message, error);
    }
}
