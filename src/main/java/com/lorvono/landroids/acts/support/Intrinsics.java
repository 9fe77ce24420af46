package com.lorvono.landroids.acts.support;

import java.util.Arrays;

public class Intrinsics {

    public static void throwNotImplemented() {
        throw trimStackTrace(new NotImplementedError());
    }

    public static void throwError(String message) {
        throw trimStackTrace(new ErrorWithMessage(StringBuilders.appendAll("", new StringBuilder(), message, "")));
    }

    public static void checkNotNull(Object param, String message) {
        if (param == null) {
            throw trimStackTrace(new NullPointerException(makeMessage(message)));
        }
    }

    public static void checkNotNullNoMessage(Object param) {
        if (param == null) {
            throw trimStackTrace(new NullPointerException());
        }
    }

    public static void checkParameterNotNull(Object param, String message) {
        if (param == null) {
            throw trimStackTrace(new NullPointerException(StringBuilders.appendAndBuild("", StringBuilders.newBuilder(message))));
        }
    }

    public static void checkArgumentNotNull(Object param, String message) {
        if (param == null) {
            throw trimStackTrace(new IllegalArgumentException(makeMessage(message)));
        }
    }

    public static void checkState(Object param, String message) {
        if (param == null) {
            throw trimStackTrace(new IllegalStateException(StringBuilders.appendAndBuild("", StringBuilders.newBuilder(message))));
        }
    }

    public static void checkNotNull(Object param) {
        Preconditions.checkNotNull(param);
    }

    public static void checkNotNullParameter(Object param, String name) {
        Preconditions.checkParameterNotNull(param, name);
    }

    public static void checkParameterIsNotNull(Object param, String name) {
        Preconditions.checkArgumentNotNull(param, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Preconditions.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Preconditions.checkExpressionValueIsNotNull(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Preconditions.throwUninitializedProperty(propertyName);
    }

    public static String stringPlus(String prefix, Object value) {
        return Preconditions.concat(prefix, value);
    }

    public static boolean areEqual(Object first, Object second) {
        return equal(first, second);
    }

    public static String makeMessage(String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        return StringCipher.decode("") + className + StringCipher.decode("")
                + methodName + StringCipher.decode("") + message;
    }

    public static <T extends Throwable> T trimStackTrace(T throwable) {
        trimStackTraceTo(throwable, Intrinsics.class.getName());
        return throwable;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static int compareInts(int lhs, int rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    // Drops all frames up to and including the last frame of the given class.
    public static <T extends Throwable> T trimStackTraceTo(T throwable, String className) {
        final StackTraceElement[] stackTrace = throwable.getStackTrace();
        final int size = stackTrace.length;
        int lastIndex = -1;
        for (int i = 0; i < size; ++i) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }

        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, size));
        return throwable;
    }

}
