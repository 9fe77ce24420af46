/*
 * Pairs a weight with a required size format and shows as the format's pattern text.
 */
package com.lorvono.landroids.acts.support;

public class SizeFormatInfo {

    public final float weight;

    public final SizeFormat format;

    public SizeFormatInfo(float weight, SizeFormat sizeFormat) {
        // A null format is rejected here so toString can read its pattern without a check.
        if (sizeFormat == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.weight = weight;
        this.format = sizeFormat;
        return;
    }

    @Override
    public String toString() {
        return this.format.pattern;
    }

}
