/*
 * Pairs an InputStream with Glide's ArrayPool so that an image header parser can read the
 * orientation. The stream is rewound afterwards so that another reader can start again from the
 * marked position.
 */
package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public class ImageHeaderStream implements OrientationReader {
    public final InputStream stream;
    public final ArrayPool arrayPool;

    public ImageHeaderStream(InputStream stream, ArrayPool arrayPool) {
        this.stream = stream;
        this.arrayPool = arrayPool;
    }

    @Override
    public int 获取旋转角度(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(stream, arrayPool);
        } finally {
            // reset runs even when parsing throws. The stream must support mark and reset with a
            // mark already set, otherwise reset itself throws IOException.
            stream.reset();
        }
    }
}
