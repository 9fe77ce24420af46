/*
 * Abstract base type that declares no members of its own.
 */
package com.lorvono.landroids.acts.support;

public abstract class BaseHolder {
}
