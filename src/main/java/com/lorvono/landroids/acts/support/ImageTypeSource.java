package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageTypeSource {
    ImageHeaderParser.ImageType getImageType(ImageHeaderParser parser) throws IOException;
}
