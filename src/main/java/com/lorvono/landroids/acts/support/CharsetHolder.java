/*
 * Resolves a charset when the class loads, from a name returned by StringDecoder.decode, and keeps
 * it in defaultCharset; Charset.forName throws on an unsupported name, and that makes class
 * initialisation fail.
 */
package com.lorvono.landroids.acts.support;

import java.nio.charset.Charset;

public final class CharsetHolder {
    public static final CharsetHolder INSTANCE = null;
    public static final Charset defaultCharset;
    public static Charset fallbackCharset;
    public static Charset currentCharset;

    static {
        Charset charset = Charset.forName(StringDecoder.decode(""));
        defaultCharset = charset;
        Charset.forName(StringDecoder.decode(""));
        Charset.forName(StringDecoder.decode(""));
        Charset.forName(StringDecoder.decode(""));
        Charset.forName(StringDecoder.decode(""));
        Charset.forName(StringDecoder.decode(""));
    }
}
