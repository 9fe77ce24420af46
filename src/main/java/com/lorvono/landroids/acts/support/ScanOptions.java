package com.lorvono.landroids.acts.support;

/** Options of an app scan; enabled: only apps that are enabled. */
public final class ScanOptions {
    public final boolean enabled;

    public ScanOptions(Builder builder) {
        this.enabled = builder.enabled;
    }

    public static final class Builder {
        public boolean enabled;
    }
}
