/*
 * Extends Invoker and declares nothing further of its own.
 */
package com.lorvono.landroids.acts.support;

public interface StorageCallback extends Invoker {
}
