package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

/**
 * Perceptual hash of one colour channel (0 red, 1 green, 2 blue) of a 64x64 picture: the channel's 2-D DCT
 * ({@link SimilarImageMatcher#DCT_MATRIX}), of which the lowest 8x8 frequencies give one bit each, set when the
 * coefficient is above their mean. Similar pictures differ in few bits.
 */
public final class ChannelExtractor {
    public static final ChannelExtractor INSTANCE = new ChannelExtractor();

    public final long extract(Bitmap bitmap, int channel) {
        int shift = 16 - 8 * channel;
        double[][] values = new double[64][64];
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                values[y][x] = (bitmap.getPixel(x, y) >> shift) & 0xFF;
            }
        }
        double[][] dct = multiply(multiply(SimilarImageMatcher.DCT_MATRIX, values), SimilarImageMatcher.DCT_MATRIX_TRANSPOSED);
        double sum = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                sum += dct[y][x];
            }
        }
        double mean = (sum - dct[0][0]) / 63.0;
        long hash = 0L;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                hash <<= 1;
                if (dct[y][x] > mean) {
                    hash |= 1L;
                }
            }
        }
        return hash;
    }

    private static double[][] multiply(double[][] a, double[][] b) {
        double[][] out = new double[64][64];
        for (int i = 0; i < 64; i++) {
            for (int k = 0; k < 64; k++) {
                double v = a[i][k];
                if (v == 0) {
                    continue;
                }
                for (int j = 0; j < 64; j++) {
                    out[i][j] += v * b[k][j];
                }
            }
        }
        return out;
    }
}
