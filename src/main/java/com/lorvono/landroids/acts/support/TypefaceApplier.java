/*
 * A Runnable that applies a stored typeface and style to a TextView when run.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceApplier implements Runnable {
    public final int style;
    public final TextView view;
    public final Typeface typeface;

    /**
     * The helper argument is accepted but not stored.
     */
    public TypefaceApplier(TextHelper helper, TextView view, Typeface typeface, int style) {
        this.view = view;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        view.setTypeface(typeface, this.style);
    }
}
