package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.graphics.TypefaceCompatUtil;

import com.lorvono.landroids.acts.support.FontLoader.FontInfo;

import java.io.File;

/** Makes typefaces from font files: a font family's closest file, a font file in the resources, or provider fonts. */
public abstract class TypefaceCompatBase {
    public abstract Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int style);

    public Typeface createFromFontFamily(Context context, FontFamilyInfo family, Resources resources, int style) {
        FontFileInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFileInfo font : family.fonts) {
            int score = matchScore(font.weight, font.italic, style);
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        return best == null ? null : createFromResourcesFontFile(context, resources, best.resourceId, best.path, style);
    }

    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /** The font closest to the style: nearest weight (400 plain, 700 bold) first, then the same slant. */
    public FontInfo findBestInfo(FontInfo[] fonts, int style) {
        FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo font : fonts) {
            int score = matchScore(font.weight, font.italic, style);
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    public static int matchScore(int weight, boolean italic, int style) {
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;
        return Math.abs(weight - targetWeight) * 2 + (italic == targetItalic ? 0 : 1);
    }
}
