package com.lorvono.landroids.acts.support;

public interface Invoker<R> {

    /**
     * @param args invoked arguments.
     * @return invoke results.
     */
    R invoke(Object... args);
}
