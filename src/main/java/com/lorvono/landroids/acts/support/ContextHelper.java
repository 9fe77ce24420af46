package com.lorvono.landroids.acts.support;

/** Second name of {@link ContextColors} (getColor, checkSelfPermission). */
public class ContextHelper extends ContextColors {

    protected ContextHelper() {
    }
}
