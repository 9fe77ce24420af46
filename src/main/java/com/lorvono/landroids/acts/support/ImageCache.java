package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageCache {
   boolean putBitmap(String key, Bitmap bitmap) throws IOException;

   boolean putStream(String key, InputStream stream, Metadata metadata) throws IOException;

   File getFile(String key);
}
