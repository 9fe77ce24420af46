package com.lorvono.landroids.acts.support;

/** A colour chooser page that can be set to a colour (an Integer). */
public interface ColorTarget {
    void setColor(Object color);
}
