package com.lorvono.landroids.acts.support;

/** What a screen of the animation engine does over its life: create, resize, render each frame, pause, resume, dispose. */
public interface ScreenContract {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
