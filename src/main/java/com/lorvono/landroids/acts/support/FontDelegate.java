package com.lorvono.landroids.acts.support;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;

/** Gives the guide animations' text layers their typeface from the app's assets, by font family. */
public final class FontDelegate extends FontAssetDelegate {
    @Override
    public Typeface fetchFont(String fontFamily) {
        return TypefaceLoader.load(StringDecoder.decode("") + fontFamily);
    }
}
