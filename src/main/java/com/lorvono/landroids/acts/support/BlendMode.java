package com.lorvono.landroids.acts.support;

/** How a slot's attachment is blended with what is behind it. */
public enum BlendMode {
    NORMAL, ADDITIVE, MULTIPLY, SCREEN
}
