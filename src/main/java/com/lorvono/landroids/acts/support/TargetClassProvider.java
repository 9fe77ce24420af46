/*
 * Extends TypeSource with a single method that returns a Class object.
 */
package com.lorvono.landroids.acts.support;

public interface TargetClassProvider extends TypeSource {

    Class<?> getTargetClass();
}
