/*
 * Single-method test on a value whose type must be Serializable.
 */
package com.lorvono.landroids.acts.support;

import java.io.Serializable;

public interface SerializablePredicate<F extends Serializable> {
    boolean test(F value);
}
