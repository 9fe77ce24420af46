/*
 * Immutable holder for a name with a width and a height; the constructor takes width before
 * height.
 */
package com.lorvono.landroids.acts.support;

public class NamedSize {
    public final String name;
    public final float height;
    public final float width;

    public NamedSize(String name, float width, float height) {
        this.name = name;
        this.height = height;
        this.width = width;
    }
}
