/*
 * Orders objects by their own compareTo after casting both arguments to Comparable, and hands
 * reversal to a shared reverse comparator instance.
 */
package com.lorvono.landroids.acts.support;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
  public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

  @Override
  public int compare(Object first, Object second) {
    // An argument that is not Comparable throws ClassCastException here, and the checks below
    // reject nulls.
    Comparable a = (Comparable) first;
    Comparable b = (Comparable) second;
    Intrinsics.checkNotNullParameter(a, StringDecoder.decode("AA=="));
    Intrinsics.checkNotNullParameter(b, StringDecoder.decode("Aw=="));
    return a.compareTo(b);
  }

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    return (Comparator<Comparable<Object>>) (Comparator)ReverseComparableComparator.INSTANCE;
  }

}
