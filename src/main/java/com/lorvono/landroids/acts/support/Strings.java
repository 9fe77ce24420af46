package com.lorvono.landroids.acts.support;

/** Another name of {@link StringDecoder}. */
public final class Strings {

    private Strings() {
    }

    public static String decode(String encoded) {
        return StringDecoder.decode(encoded);
    }

    public static String get(String encoded) {
        return StringDecoder.get(encoded);
    }

    public static String decrypt(String encoded) {
        return StringDecoder.decrypt(encoded);
    }
}
