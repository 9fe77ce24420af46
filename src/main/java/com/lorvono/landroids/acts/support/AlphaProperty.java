package com.lorvono.landroids.acts.support;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * Property class that calls back to {@link Drawable#getAlpha()} and
 * {@link Drawable#setAlpha(int)}.
 */
public class AlphaProperty extends Property<Drawable, Integer> {

    /**
     * Weakly keyed by drawable so entries do not keep drawables alive.
     */
    public final WeakHashMap<Drawable, Integer> alphaCache =
            new WeakHashMap<>();

    public AlphaProperty () {
        super(Integer.class, StringDecoder.decode(""));
    }

    @Override
    public Integer get(Drawable object) {
        return object.getAlpha();
    }

    @Override
    public void set(Drawable object, Integer value) {
        object.setAlpha(value);
    }

    public static final Property<Drawable, Integer> ALPHA = new AlphaProperty();
}
