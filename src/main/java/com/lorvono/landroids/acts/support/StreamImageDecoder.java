package com.lorvono.landroids.acts.support;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class StreamImageDecoder implements ResourceDecoder<InputStream> {
    
    
    public final BitmapSourceDecoder bitmapDecoder = new BitmapSourceDecoder();


    @Override
    public boolean handles(InputStream source, Options options) {
        return true;
    }


    @Override
    public Resource decode(InputStream source, int width, int height, Options options) throws IOException {
        return bitmapDecoder.decode(ImageDecoder.createSource(Streams.toByteBuffer(source)), width, height, options);
    }
    
    
    
}
