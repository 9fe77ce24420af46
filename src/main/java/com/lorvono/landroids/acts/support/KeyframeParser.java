package com.lorvono.landroids.acts.support;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the keyframes of an animated property: {"k": value} or {"k": [keyframe, ...]}. */
public final class KeyframeParser {
    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("k");
    public static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");
    public static final Interpolator LINEAR = new LinearInterpolator();

    private KeyframeParser() {
    }

    @SuppressWarnings("unchecked")
    public static <T> List<Keyframe<T>> parse(JsonReader reader, Composition composition, float scale,
                                              ValueReader valueReader, boolean animated) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(PROPERTY_NAMES) != 0) {
                reader.skipName();
                reader.skipValue();
                continue;
            }
            if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                reader.beginArray();
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    // A static value given as an array of numbers.
                    keyframes.add((Keyframe<T>) parseKeyframe(reader, composition, scale, valueReader, false));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add((Keyframe<T>) parseKeyframe(reader, composition, scale, valueReader, true));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add((Keyframe<T>) parseKeyframe(reader, composition, scale, valueReader, animated));
            }
        }
        reader.endObject();
        setEndFrames(keyframes);
        return keyframes;
    }

    public static Keyframe<Object> parseKeyframe(JsonReader reader, Composition composition, float scale,
                                                 ValueReader valueReader, boolean animated) throws IOException {
        if (!animated) {
            return new Keyframe<>(valueReader.read(reader, scale));
        }
        float startFrame = 0f;
        Object startValue = null;
        Object endValue = null;
        boolean hold = false;
        PointF outTangent = null;
        PointF inTangent = null;
        PointF pathCp1 = null;
        PointF pathCp2 = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueReader.read(reader, scale);
                    break;
                case 2:
                    endValue = valueReader.read(reader, scale);
                    break;
                case 3:
                    outTangent = readPoint(reader, 1f);
                    break;
                case 4:
                    inTangent = readPoint(reader, 1f);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = readPoint(reader, scale);
                    break;
                case 7:
                    pathCp2 = readPoint(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        Interpolator interpolator = LINEAR;
        if (hold) {
            endValue = startValue;
        } else if (outTangent != null && inTangent != null) {
            interpolator = PathInterpolatorCompat.create(
                    Math.max(0f, Math.min(1f, outTangent.x)), outTangent.y,
                    Math.max(0f, Math.min(1f, inTangent.x)), inTangent.y);
        }
        Keyframe<Object> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    /** Each keyframe ends where the next starts; a last keyframe without values is dropped. */
    public static <T> void setEndFrames(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null && next.startValue != null) {
                keyframe.endValue = next.startValue;
            }
        }
        if (size > 1) {
            Keyframe<T> last = keyframes.get(size - 1);
            if (last.startValue == null || last.endValue == null) {
                keyframes.remove(size - 1);
            }
        }
    }

    /** A point given as [x, y], as numbers, or as {"x": .., "y": ..}. */
    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        float x = 0f;
        float y = 0f;
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.selectName(POINT_NAMES)) {
                        case 0:
                            x = JsonUtils.readFloat(reader);
                            break;
                        case 1:
                            y = JsonUtils.readFloat(reader);
                            break;
                        default:
                            reader.skipName();
                            reader.skipValue();
                    }
                }
                reader.endObject();
                break;
            case BEGIN_ARRAY:
                reader.beginArray();
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                break;
            default:
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
        }
        return new PointF(x * scale, y * scale);
    }
}
