/*
 * Reads a color given as three or four numbers, optionally wrapped in a JSON array, and packs it
 * into an ARGB int. If no fourth number follows, alpha defaults to 1.0, and the scaling below
 * turns that into 255.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import android.graphics.Color;

public class ColorParser implements ValueReader {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Object read(JsonReader reader, float scale) throws IOException {
        // The array wrapper is optional; without it the numbers are read from the current
        // position.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) reader.beginArray();
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a =
                (reader.peek() == JsonReader.Token.NUMBER) ?
                        reader.nextDouble() :
                        1.0D;
        if (isArray) reader.endArray();
        // Components given in the range 0..1 are scaled up to 0..255.
        if (r <= 1.0D && g <= 1.0D && b <= 1.0D) {
            r *= 255.0D;
            g *= 255.0D;
            b *= 255.0D;

            // Alpha is scaled only together with RGB. For example, [1, 0.5, 0, 0.5] becomes
            // argb(127, 255, 127, 0) after the truncating casts. [1, 1, 1] is always treated as
            // the 0..1 scale, giving white.
            if (a <= 1.0D) a *= 255.0D;
        }
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
