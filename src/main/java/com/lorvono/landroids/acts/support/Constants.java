/*
 * Groups static string constants, each produced by StringDecoder.decode when the class loads, plus
 * a shared INSTANCE.
 */
package com.lorvono.landroids.acts.support;

public final class Constants {
    public static final String LOG_TAG = StringDecoder.decode("");

    public static final String KEY_PREFIX = StringDecoder.decode("");

    public static final String CIPHER_TRANSFORMATION = StringDecoder.decode("");

    public static final String KEY_ALGORITHM = StringDecoder.decode("");

    public static final Constants INSTANCE = new Constants();
}
