/*
 * Contract for objects that save their state to a Parcelable and restore it from one.
 */
package com.lorvono.landroids.acts.support;

import android.os.Parcelable;

public interface ParcelableState
{
  public abstract void restoreState(Parcelable parcelable);

  public abstract Parcelable saveState();
}
