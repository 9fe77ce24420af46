package com.lorvono.landroids.acts.support;

/** Joins texts in the order given. */
public final class TextJoiner {
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
