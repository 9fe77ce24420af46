/*
 * Abstract base that gives subclasses a shared mutable map of extras and an empty reset hook they
 * can override.
 */
package com.lorvono.landroids.acts.support;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseExtras {
    public final Map<String, Object> extras = new HashMap<>();

    public void reset(){}

}
