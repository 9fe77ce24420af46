package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.core.graphics.TypefaceCompatUtil;

import com.lorvono.landroids.acts.support.FontLoader.FontInfo;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Maps the font files a provider handed back into memory, one buffer per uri. */
public final class TypefaceBuffers {
    public static Map<Uri, ByteBuffer> readBuffers(Context context, FontInfo[] fonts, CancellationSignal cancellationSignal) {
        HashMap<Uri, ByteBuffer> buffers = new HashMap<>();
        for (FontInfo font : fonts) {
            if (font.resultCode != 0 || buffers.containsKey(font.uri)) {
                continue;
            }
            buffers.put(font.uri, TypefaceCompatUtil.mmap(context, cancellationSignal, font.uri));
        }
        return Collections.unmodifiableMap(buffers);
    }
}
