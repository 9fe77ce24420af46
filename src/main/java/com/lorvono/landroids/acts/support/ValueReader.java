package com.lorvono.landroids.acts.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueReader {
    Object read(JsonReader reader, float scale) throws IOException;
}
