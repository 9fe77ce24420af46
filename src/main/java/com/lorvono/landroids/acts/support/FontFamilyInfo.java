package com.lorvono.landroids.acts.support;

/** A font family declared in the resources: its font files. */
public class FontFamilyInfo {
    public final FontFileInfo[] fonts;

    public FontFamilyInfo(FontFileInfo[] fonts) {
        this.fonts = fonts;
    }
}
