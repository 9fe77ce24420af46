package com.lorvono.landroids.acts.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** Reads a scale given in percent, [x, y]. */
public final class ScaleParser {
    public static final ValueReader PARSER = (reader, scale) -> {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        return new ScalePair(x / 100f * scale, y / 100f * scale);
    };

    private ScaleParser() {
    }
}
