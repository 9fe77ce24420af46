package com.lorvono.landroids.acts.support;

import android.view.ViewParent;

/** Finds, for a colour page, the listener its colour changes go to: the nearest enclosing view that takes them. */
public final class ColorMediatorInitializer extends Lambda implements ResultProvider<IntListener> {
    public final ColorChooserView view;

    @Override
    public IntListener invoke() {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof IntListener) {
                return (IntListener) parent;
            }
        }
        return null;
    }

    public ColorMediatorInitializer(ColorChooserView view) {
        super(0);
        this.view = view;
    }
}
