/*
 * Holds the single shared instance of a class that has no state or behaviour of its own.
 */
package com.lorvono.landroids.acts.support;

public final class SharedInstance {
   public static final SharedInstance INSTANCE = new SharedInstance();
}
