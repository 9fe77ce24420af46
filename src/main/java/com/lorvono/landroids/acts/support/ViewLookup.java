/*
 * Abstract contract for checking attachment and returning the view at a given position.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

public abstract class ViewLookup {
    public abstract boolean isAttached();

    public abstract View getViewAt(int i);
}
