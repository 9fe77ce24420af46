/*
 * Parses a gradient's color stops from a flat list of JSON numbers, read either inside an array or
 * straight from the current reader position. The first count groups of four numbers become stop
 * positions and opaque RGB colors. Any numbers after those are taken as (offset, alpha) pairs, and
 * each stop's alpha is interpolated from them by the stop's position.
 */
package com.lorvono.landroids.acts.support;
import androidx.core.math.MathUtils;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorStopsReader implements ValueReader {
    /**
     * Number of stops to read; -1 means it is worked out from the data on the first read, and the
     * worked-out value then stays in this field.
     */
    public int count;

    public ColorStopsReader(int count) {
        this.count = count;
    }

    @Override
    public Object read(JsonReader reader, float scale) throws IOException {
        ArrayList<Float> values = new ArrayList<>();
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            values.add((float) reader.nextDouble());
        }
        if (isArray) {
            reader.endArray();
        }

        if (count == -1) {
            // With count -1, twelve numbers give three stops; leftover numbers past a multiple of
            // four are not counted as stops.
            count = values.size() / 4;
        }

        float[] positions = new float[count];
        int[] colors = new int[count];

        // Each stop takes four values: position, red, green, blue
        int red = 0, green = 0, blue;
        for (int i = 0; i < count * 4; i++) {
            int colorIndex = i / 4;
            double value = values.get(i);
            switch (i % 4) {
                case 0:
                    float currentPos = (float) value;
                    // A position that does not exceed the previous one is raised by 0.01, so two
                    // stops both at 0.5 become 0.5 and 0.51.
                    if (colorIndex > 0 && positions[colorIndex - 1] >= currentPos) {
                        currentPos += 0.01f;
                    }
                    positions[colorIndex] = currentPos;
                    break;
                case 1:
                    // Channels arrive as 0..1 fractions and are scaled and truncated, so 1.0 gives
                    // 255 and 0.5 gives 127.
                    red = (int) (value * 255);
                    break;
                case 2:
                    green = (int) (value * 255);
                    break;
                case 3:
                    blue = (int) (value * 255);
                    // The color is built only once blue arrives, using the red and green held over
                    // from the two previous values of the same stop.
                    colors[colorIndex] = Color.argb(255, red, green, blue);
                    break;
            }
        }

        GradientColor colorStops = new ArrayValue(positions, colors);

        // Remaining values are (offset, alpha) pairs applied to the stops
        if (values.size() > count * 4) {
            double[] offsets = new double[(values.size() - count * 4) / 2];
            double[] alphas = new double[(values.size() - count * 4) / 2];
            int oaIndex = 0;
            for (int i = count * 4; i < values.size(); i++) {
                // count * 4 is always even, so even list indexes hold offsets and odd ones hold
                // alphas, and oaIndex moves on only after each alpha.
                if (i % 2 == 0) {
                    offsets[oaIndex] = values.get(i);
                } else {
                    alphas[oaIndex++] = values.get(i);
                }
            }
            for (int i = 0; i < colorStops.getColors().length; i++) {
                int color = colorStops.getColors()[i];
                double position = colorStops.getPositions()[i];
                // This default, the last alpha, is kept when no offset from the second one on is
                // at or past the stop's position.
                double alpha = alphas[alphas.length - 1];
                for (int j = 1; j < offsets.length; j++) {
                    double minOffset = offsets[j - 1];
                    double maxOffset = offsets[j];
                    if (offsets[j] >= position) {
                        // The stop's position is mapped to a 0..1 fraction between two
                        // neighbouring offsets: with offsets 0 and 1, alphas 1 and 0, and a stop
                        // at 0.25, alpha becomes 0.75, which gives 191.
                        double offsetPos = MathUtils.clamp((position - minOffset) / (maxOffset - minOffset), 0.0, 1.0);
                        alpha = alphas[j - 1] + (alphas[j] - alphas[j - 1]) * offsetPos;
                        break;
                    }
                }
                colorStops.getColors()[i] = Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
            }
        }

        return colorStops;
    }
}
