package com.lorvono.landroids.acts.support;

/** Options an image loader's engine runs its loads with. */
public interface EngineOptions {
}
