/*
 * Builds a palette whose only kept state is a ColorStore, created in the constructor and exposed
 * as a final public field.
 */
package com.lorvono.landroids.acts.support;

public class ColorPalette {
    public final ColorStore store;

    static {
        Color2 primary = Color2.DEFAULT;
        Color2 accent = Color2.ACCENT;
        new Color2(0F, 0F, 1F, 0.5F);
        new Color2(1F, 0.64F, 0F, 0.5F);
        new Color2(0F, 1F, 0F, 0.5F);
    }

    public ColorPalette() {
        new SortedList<>(false, 16);
        this.store = new ColorStore();
    }
}
