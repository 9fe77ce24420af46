package com.lorvono.landroids.acts.support;

/** The animation engine's globals. */
public final class Gdx {
    private Gdx() {
    }

    /** The running host, its files, its drawing engine and GL (set by {@link ActivityMediaHost}). */
    public static final class Env {
        public static ActivityMediaHost app;
        public static AssetFileSource files;
        public static Engine graphics;
        public static AndroidGL gl = new AndroidGL();

        private Env() {
        }
    }
}
