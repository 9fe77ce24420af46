/*
 * Decodes an InputStream to a Bitmap. It reads the whole stream into a ByteBuffer, wraps that in
 * an ImageDecoder source and delegates to Glide's ImageDecoder-based bitmap decoder, which needs
 * API level 28 or later.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

public final class StreamImageDecoder implements ResourceDecoder<InputStream, Bitmap> {
    
    
    public final BitmapImageDecoderResourceDecoder bitmapDecoder = new BitmapImageDecoderResourceDecoder();


    @Override
    public boolean handles(InputStream source, Options options) {
        // Accepts every stream; failures surface only when decoding.
        return true;
    }


    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options) throws IOException {
        // The entire stream is buffered in memory before decoding starts, so memory use grows with
        // the encoded size.
        return bitmapDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream(source)), width, height, options);
    }
    
    
    
}
