/*
 * Reads one float from a JSON reader and multiplies it by the scale. For example, 2.5 with scale 3
 * gives 7.5. It keeps no state, so one shared instance serves every caller.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class MultiplyValueEvaluator implements ValueEvaluator {
  public static final MultiplyValueEvaluator INSTANCE = new MultiplyValueEvaluator();

  @Override public Object evaluate(JsonReader reader, float scale) throws IOException {
    return JsonUtils.readFloat(reader) * scale;
  }
}
