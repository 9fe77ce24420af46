package com.lorvono.landroids.acts.support;

import android.graphics.Typeface;

import java.util.HashMap;

/** Loads a typeface from the app's assets once, and hands out the same one afterwards; null when there is none. */
public final class TypefaceLoader {
    public static final TypefaceLoader INSTANCE = new TypefaceLoader();
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface load(String assetPath) {
        if (cache.containsKey(assetPath)) {
            return cache.get(assetPath);
        }
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(AppContext.context.getAssets(), assetPath);
        } catch (Exception e) {
        }
        cache.put(assetPath, typeface);
        return typeface;
    }
}
