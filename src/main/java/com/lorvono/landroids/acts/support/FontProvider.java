/*
 * Abstract source that turns a string argument into a Typeface.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Typeface;

public abstract class FontProvider {
    public abstract Typeface createTypeface(String it);
}
