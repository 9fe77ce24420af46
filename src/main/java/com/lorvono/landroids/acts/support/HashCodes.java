package com.lorvono.landroids.acts.support;

/** Hash code steps of generated data classes. */
public final class HashCodes {
    private HashCodes() {
    }

    /** Adds the hash of value (0 for null) to result and multiplies by factor. */
    public static int combine(Object value, int result, int factor) {
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }
}
