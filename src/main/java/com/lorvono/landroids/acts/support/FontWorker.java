package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Fetches fonts from a font provider, caches the typefaces, and keeps the callers waiting on each request. */
public final class FontWorker {
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    public static final ExecutorService backgroundExecutor =
            new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());
    public static final Object pendingLock = new Object();
    public static final HashMap<String, ArrayList<ReplyCallback<TypefaceResult>>> pendingReplies = new HashMap<>();

    public static final class TypefaceResult {
        public final Typeface typeface;
        public final int result;

        public TypefaceResult(int result) {
            this.typeface = null;
            this.result = result;
        }

        public TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.result = FontRequestCallback.RESULT_OK;
        }
    }

    public static String createCacheId(FontRequest request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    public static TypefaceResult getFontSync(String id, Context context, FontRequest request, int style) {
        Typeface cached = typefaceCache.get(id);
        if (cached != null) {
            return new TypefaceResult(cached);
        }
        FontsContractCompat.FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        int status = resultStatus(result);
        if (status != FontRequestCallback.RESULT_OK) {
            return new TypefaceResult(status);
        }
        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, result.getFonts(), style);
        if (typeface == null) {
            return new TypefaceResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        typefaceCache.put(id, typeface);
        return new TypefaceResult(typeface);
    }

    public static int resultStatus(FontsContractCompat.FontFamilyResult result) {
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES
                    ? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            return FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
        }
        for (FontsContractCompat.FontInfo font : fonts) {
            int code = font.getResultCode();
            if (code != FontsContractCompat.Columns.RESULT_CODE_OK) {
                return code < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : code;
            }
        }
        return FontRequestCallback.RESULT_OK;
    }
}
