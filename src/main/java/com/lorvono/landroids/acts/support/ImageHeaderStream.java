package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public class ImageHeaderStream implements OrientationReader {
    public final InputStream stream;
    public final BytePool arrayPool;

    public ImageHeaderStream(InputStream stream, BytePool arrayPool) {
        this.stream = stream;
        this.arrayPool = arrayPool;
    }

    @Override
    public int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(stream, arrayPool);
        } finally {
            stream.reset();
        }
    }
}
