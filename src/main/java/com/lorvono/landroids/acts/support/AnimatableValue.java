/*
 * Marks an animatable value as an Invoker of V, adding no members of its own.
 */
package com.lorvono.landroids.acts.support;

public interface AnimatableValue<V> extends Invoker<V> {
}
