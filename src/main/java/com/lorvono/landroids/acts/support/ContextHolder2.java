/*
 * Carries a Context, fixed at construction, as an implementation of Marker22.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;

public class ContextHolder2 implements Marker22 {
    public final Context context;

    public ContextHolder2(Context context) {
        this.context = context;
    }
}
