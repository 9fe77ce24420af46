package com.lorvono.landroids.acts.support;

/** Another name of {@link Preconditions}. */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }

    public static <T> T checkParameterNotNull(T value, String name) {
        return Preconditions.checkParameterNotNull(value, name);
    }

    public static <T> T checkArgumentNotNull(T value, String name) {
        return Preconditions.checkArgumentNotNull(value, name);
    }

    public static void throwError(String message) {
        Preconditions.throwError(message);
    }

    public static void throwUninitialized(String propertyName) {
        Preconditions.throwUninitialized(propertyName);
    }

    public static String concat(String prefix, Object value) {
        return Preconditions.concat(prefix, value);
    }
}
