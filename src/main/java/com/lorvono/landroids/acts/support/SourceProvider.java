package com.lorvono.landroids.acts.support;

/** Where the current session of the app was entered from; tools pass it on to the screens they open. */
public final class SourceProvider {
    public static String source = StringDecoder.decode("");

    public static String getSource() {
        return source;
    }
}
