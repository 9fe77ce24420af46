package com.lorvono.landroids.acts.support;

/** The animation engine's input: where the surface is being touched. */
public interface ContentLoader {
    boolean isTouched();

    int getX();

    int getY();
}
