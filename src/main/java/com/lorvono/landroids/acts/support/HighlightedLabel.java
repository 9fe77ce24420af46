/*
 * A FontHandle that also carries a fixed highlight colour.
 */
package com.lorvono.landroids.acts.support;

public class HighlightedLabel extends FontHandle {
    public final Color2 highlightColor = new Color2(0.9451F, 0.9451F, 0.0F, 1.0F);

    public HighlightedLabel(String name) {
        super(name);
    }
}
