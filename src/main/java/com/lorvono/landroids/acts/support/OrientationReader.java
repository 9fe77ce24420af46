/*
 * Callback that reads a rotation value from an image through a Glide ImageHeaderParser and may
 * fail with IOException.
 */
package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface OrientationReader {
  int 获取旋转角度(ImageHeaderParser 解析图片是否翻转) throws IOException;
}
