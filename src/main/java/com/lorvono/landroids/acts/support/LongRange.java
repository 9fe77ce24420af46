package com.lorvono.landroids.acts.support;

public final class LongRange extends LongProgression {
  static {
    new LongRange(1L, 0L);
  }

  public LongRange(long start, long end) { super(start, end, 1L); }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof LongRange) {
      if (isEmpty() && ((LongRange) obj).isEmpty()) return true;
      return start == ((LongRange) obj).start && end == ((LongRange) obj).end;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (isEmpty()) return -1;
    return (int) (31 * (start ^ (start >>> 32)) + (end ^ (end >>> 32)));
  }

  public boolean isEmpty() { return start > end; }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    StringBuilders.appendValue(builder, start, "T1w=");
    return builder.append(end).toString();
  }
}
