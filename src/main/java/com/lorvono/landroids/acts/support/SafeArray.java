package com.lorvono.landroids.acts.support;

import java.util.concurrent.CopyOnWriteArrayList;

/** A list that may be changed while it is being gone through (each pass sees a snapshot). */
public class SafeArray<T> extends CopyOnWriteArrayList<T> {
}
