package com.lorvono.landroids.acts.support;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    public static final String DEFAULT_KEY = Strings.decode("");
}
