package com.lorvono.landroids.acts.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueEvaluator {
    Object evaluate(JsonReader reader, float scale) throws IOException;
}
