package com.lorvono.landroids.acts.support;

/** Another name of {@link Preconditions}. */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }

    public static <T> T checkNotNullNoMessage(T value) {
        return Preconditions.checkNotNullNoMessage(value);
    }

    public static <T> T checkParameterNotNull(T value, String name) {
        return Preconditions.checkParameterNotNull(value, name);
    }

    public static <T> T checkNotNullValue(T value, String expression) {
        return Preconditions.checkNotNullValue(value, expression);
    }

    public static <T> T checkNotNullArgument(T value, String name) {
        return Preconditions.checkArgumentNotNull(value, name);
    }

    public static void throwUninitialized(String propertyName) {
        Preconditions.throwUninitialized(propertyName);
    }

    public static String concat(String prefix, Object value) {
        return Preconditions.concat(prefix, value);
    }

    public static boolean equal(Object first, Object second) {
        return Preconditions.equal(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Preconditions.areEqual(first, second);
    }
}
