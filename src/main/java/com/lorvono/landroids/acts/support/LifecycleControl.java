/*
 * Lets a caller destroy, pause and resume an implementing object through one common type.
 */
package com.lorvono.landroids.acts.support;

public interface LifecycleControl {
    void destroy();

    void pause();

    void resume();
}
