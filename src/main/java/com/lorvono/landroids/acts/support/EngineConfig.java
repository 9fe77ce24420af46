package com.lorvono.landroids.acts.support;

/** Settings an image loader's engine is built with. */
public interface EngineConfig {
}
