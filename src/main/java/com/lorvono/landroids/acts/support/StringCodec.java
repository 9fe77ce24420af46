package com.lorvono.landroids.acts.support;

/** Another name of {@link StringDecoder}. */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(String encoded) {
        return StringDecoder.decode(encoded);
    }
}
