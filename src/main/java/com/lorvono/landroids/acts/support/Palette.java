package com.lorvono.landroids.acts.support;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main colours of a bitmap: its pixels grouped by colour (5 bits a channel), most frequent groups first. */
public final class Palette {
    public final List<Swatch> mSwatches;

    public Palette(List<Swatch> swatches) {
        this.mSwatches = swatches;
    }

    public static final class Swatch {
        public final int mRgb;
        public final int mPopulation;

        public Swatch(int rgb, int population) {
            this.mRgb = rgb;
            this.mPopulation = population;
        }
    }

    public static final class Builder {
        public final Bitmap mBitmap;
        public int mMaxColors = 16;

        public Builder(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }

        public Palette generate() {
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            int[] pixels = new int[width * height];
            mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // per group: count and channel sums, for the group's mean colour
            Map<Integer, long[]> groups = new HashMap<>();
            for (int pixel : pixels) {
                if ((pixel >>> 24) < 128) {
                    continue;
                }
                int r = (pixel >> 16) & 0xFF, g = (pixel >> 8) & 0xFF, b = pixel & 0xFF;
                int key = ((r >> 3) << 10) | ((g >> 3) << 5) | (b >> 3);
                long[] sums = groups.get(key);
                if (sums == null) {
                    groups.put(key, sums = new long[4]);
                }
                sums[0]++;
                sums[1] += r;
                sums[2] += g;
                sums[3] += b;
            }
            List<long[]> sorted = new ArrayList<>(groups.values());
            Collections.sort(sorted, (a, b) -> Long.compare(b[0], a[0]));
            List<Swatch> swatches = new ArrayList<>();
            for (long[] sums : sorted.subList(0, Math.min(mMaxColors, sorted.size()))) {
                int rgb = 0xFF000000 | (int) (sums[1] / sums[0]) << 16 | (int) (sums[2] / sums[0]) << 8 | (int) (sums[3] / sums[0]);
                swatches.add(new Swatch(rgb, (int) sums[0]));
            }
            return new Palette(swatches);
        }
    }
}
