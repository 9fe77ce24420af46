/*
 * Holds either a value or an error from a computation, with equality defined over both.
 */
package com.lorvono.landroids.acts.support;

import java.util.Arrays;

public final class Result<V> {
  public final Throwable error;
  public final V value;

  public Result(V value) {
    this.value = (V) value;
    this.error = (Throwable) null;
  }

  public Result(Throwable error) {
    this.error = error;
    this.value = (V) null;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Result)) {
      return false;
    }
    Result<V> result = (Result) other;
    // A non-null value decides equality through equals. Otherwise two errors match when their
    // toString texts match, for example two exceptions with the same class and message.
    if (this.value != null && this.value.equals(result.value)) {
      return true;
    }
    if (this.error != null && result.error != null) {
      return this.error.toString().equals(result.error.toString());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{this.value, this.error});
  }
}
