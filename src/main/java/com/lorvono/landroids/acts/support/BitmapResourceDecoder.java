package com.lorvono.landroids.acts.support;

public final class BitmapResourceDecoder implements ResourceDecoder<FrameDecoder>
{
    
    public final BitmapPool bitmapPool;
    
    public BitmapResourceDecoder(final BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }
    
    @Override
    public boolean handles(FrameDecoder source, Options options) {
        return true;
    }
    
    @Override
    public Resource decode(FrameDecoder source, int width, int height, Options options) {
        return BitmapResource.wrap(source.getNextFrame(), bitmapPool);
    }
    
    
}
