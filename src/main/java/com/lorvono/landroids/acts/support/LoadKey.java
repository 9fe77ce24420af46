/*
 * Holder that pairs a Context with a name, usable wherever an EntryFactory.Entry is expected.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;

public class LoadKey implements EntryFactory.Entry {
  public final Context context;
  public final String name;
  public LoadKey(Context context, String name) {
    this.context = context;
    this.name = name;
  }
}
