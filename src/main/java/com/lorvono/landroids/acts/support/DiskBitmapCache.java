package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DiskBitmapCache implements ImageCache {
    public static final Bitmap.CompressFormat DEFAULT_FORMAT;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;
    }

    public final KeyGenerator keyGenerator;
    public DiskCache cache;
    public int quality = 100;
    public int bufferSize = 32 * 1024;
    public Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
    public DiskBitmapCache(File directory, File backupDirectory, KeyGenerator keyGenerator, long maxSize, int maxFile) throws IOException {
        if (maxSize < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (maxFile < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (keyGenerator == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));

        }
        if (maxSize == 0) {
            maxSize = Long.MAX_VALUE;
        }
        if (maxFile == 0) {
            maxFile = Integer.MAX_VALUE;

        }
        this.keyGenerator = keyGenerator;
        openCache(directory, backupDirectory, maxSize, maxFile);
    }

    // Falls back to the backup directory when the primary one cannot be opened
    public final void openCache(File directory, File backupDirectory, long maxSize, int maxFile) throws IOException {
        try {
            cache = DiskCache.open(directory, 1, 1, maxSize, maxFile);
        } catch (IOException e) {
            Logger3.errorThrowable(e);
            if (backupDirectory != null) {
                openCache(backupDirectory, null, maxSize, maxFile);
            }
            if (cache == null) {
                throw e;
            }
        }
    }

    @Override
    public boolean putStream(String keyStr, InputStream inputStr, Metadata inBytes) throws IOException {
        DiskCache.Editor editor = cache.edit(keyFor(keyStr));
        if (editor == null) {
            return false;
        }
        FilterOutputStream filterOutputStream = new BufferedOutputStream(editor.newOutputStream(0), bufferSize);
        boolean res;
        try {
            res = AnalyticsHub.CollectionUtils.copy(inputStr, filterOutputStream, inBytes, bufferSize);
        } catch (Throwable e) {
            try {
                filterOutputStream.close();
            } catch (Exception ignore) {
            }
            editor.abort();
            throw e;
        }
        try {
            filterOutputStream.close();
        } catch (Exception ignore) {
        }
        if (res) {
            editor.commit();
        } else {
            editor.abort();
        }
        return res;
    }

    @Override
    public boolean putBitmap(String keyStr, Bitmap bm) throws IOException {
        DiskCache.Editor editor = cache.edit(keyFor(keyStr));
        if (editor == null) {
            return false;
        }
        BufferedOutputStream bufferOutputStr = new BufferedOutputStream(editor.newOutputStream(0), bufferSize);
        boolean res;
        try {
            res = bm.compress(compressFormat, quality, bufferOutputStr);
        } finally {
            try {
                bufferOutputStr.close();
            } catch (Exception ignore) {
            }
        }
        if (res) {
            editor.commit();
        } else {
            editor.abort();
        }
        return res;
    }

    @Override
    public File getFile(String keyStr) {
        DiskCache.Snapshot diskCache = null;
        try {
            diskCache = cache.get(keyFor(keyStr));
            return diskCache == null ? null : diskCache.files[0];
        } catch (IOException e) {
            Logger3.errorThrowable(e);
            return null;
        } finally {
            if (diskCache != null) {
                diskCache.close();
            }
        }

    }

    public final String keyFor(String keyStr) {
        return String.valueOf(keyStr.hashCode());
    }
}
