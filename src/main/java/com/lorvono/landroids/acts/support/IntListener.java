/*
 * Callback interface that receives a single integer index when something changes.
 */
package com.lorvono.landroids.acts.support;

public interface IntListener {

  public void onChanged(int index);

}
