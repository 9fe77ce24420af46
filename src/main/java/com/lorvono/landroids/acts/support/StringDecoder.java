package com.lorvono.landroids.acts.support;

/** Hidden strings: hands back the text it is given, decoding nothing. */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }

    public static String get(String encoded) {
        return decode(encoded);
    }

    public static String of(String encoded) {
        return decode(encoded);
    }

    public static String decrypt(String encoded) {
        return decode(encoded);
    }
}
