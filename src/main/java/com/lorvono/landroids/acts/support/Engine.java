package com.lorvono.landroids.acts.support;

/** The animation engine's drawing side: the surface size and the time since the last frame. */
public interface Engine {
    int getWidth();

    int getHeight();

    float getDeltaTime();
}
