/*
 * Contract for objects with a boolean checked state that callers can read and set.
 */
package com.lorvono.landroids.acts.support;

public interface Checkable {

   boolean isChecked();

   void setChecked(boolean checked);
}
