package com.lorvono.landroids.acts.support;

/** A screen of the animation engine that does nothing at each step unless it says otherwise. */
public abstract class ScreenBase implements ScreenContract {
    @Override
    public void create() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
