package com.lorvono.landroids.acts.support;

/** Something a skeleton slot can show (an attachment), by name. */
public class FontHandle {
    public final String name;

    public FontHandle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
