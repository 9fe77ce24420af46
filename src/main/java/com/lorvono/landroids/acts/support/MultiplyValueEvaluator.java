package com.lorvono.landroids.acts.support;

public class MultiplyValueEvaluator implements ValueEvaluator {
  public static final MultiplyValueEvaluator INSTANCE = new MultiplyValueEvaluator();

  @Override public Object evaluate(JsonReader2 reader, float scale) throws ReaderException {
    return JsonUtils.readFloat(reader) * scale;
  }
}
