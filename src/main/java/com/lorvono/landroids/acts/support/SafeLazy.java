/*
 * Computes a value on the first getValue call and caches it. It uses double-checked locking over a
 * volatile field, with SharedInstance.INSTANCE marking the not-yet-computed state.
 */
package com.lorvono.landroids.acts.support;

import java.io.Serializable;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
  public volatile Object cachedValue;

  public ResultProvider<? extends T> initializer;

  public final Object lock;

  public SafeLazy(
      ResultProvider<? extends T> initializer,
      Object lock,
      int defaultsMask) {
    Intrinsics.checkNotNullParameter(initializer, StringDecoder.decode(""));
    this.initializer = initializer;
    this.cachedValue = SharedInstance.INSTANCE;
    // getValue synchronizes on this instance itself.
    this.lock = this;
  }

  @Override
  public String toString() {
    boolean initialized = (cachedValue != SharedInstance.INSTANCE);
    // Reads the cache without forcing initialization, so toString never runs the initializer.
    return initialized ? String.valueOf(getValue()) : StringDecoder.decode("");
  }

  @Override
  public T getValue() {
    Object value = cachedValue;
    if (value != SharedInstance.INSTANCE) {
      return (T)value;
    }
    synchronized (lock) {
      value = cachedValue;
      if (value == SharedInstance.INSTANCE) {
        ResultProvider<? extends T> typedValue = initializer;
        Intrinsics.checkNotNull(typedValue);
        value = typedValue.invoke();
        cachedValue = value;
        // Dropping the initializer after the store lets it be garbage collected. Later calls take
        // the fast path above and never read it.
        initializer = null;
      }
      return (T)value;
    }
  }
}
