package com.lorvono.landroids.acts.support;

/** A size format, named by its pattern. */
public class SizeFormat {
    public final String pattern;

    public SizeFormat(String pattern) {
        this.pattern = pattern;
    }
}
