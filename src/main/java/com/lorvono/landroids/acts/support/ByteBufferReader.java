/*
 * Adapts a ByteBuffer to ImageTypeSource by passing the held buffer straight to the given Glide
 * ImageHeaderParser to detect the image type.
 */
package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferReader implements ImageTypeSource {
  public final ByteBuffer buffer;

  public ByteBufferReader(ByteBuffer byteBuffer) {
    buffer = byteBuffer;
  }

  @Override
  public ImageHeaderParser.ImageType getImageType(ImageHeaderParser parser) throws IOException {
    return parser.getType(buffer);
  }
}
