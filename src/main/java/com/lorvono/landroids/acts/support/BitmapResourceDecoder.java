/*
 * Glide decoder that makes a pooled Bitmap resource from the next frame of a FrameDecoder. The
 * requested size and options are ignored.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class BitmapResourceDecoder implements ResourceDecoder<FrameDecoder, Bitmap>
{
    
    public final BitmapPool bitmapPool;
    
    public BitmapResourceDecoder(final BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }
    
    @Override
    public boolean handles(FrameDecoder source, Options options) {
        // Accepts every source regardless of options.
        return true;
    }
    
    @Override
    public Resource<Bitmap> decode(FrameDecoder source, int width, int height, Options options) {
        // Each call advances the frame source by one frame, and BitmapResource.obtain gives null
        // when that frame is null.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }
    
    
}
