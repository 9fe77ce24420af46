package com.lorvono.landroids.acts.support;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads animated points: a point or its keyframes, or x and y animated apart. */
public final class AnimatablePathParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    private AnimatablePathParser() {
    }

    public static PointAnimation parse(JsonReader reader, Composition composition) throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        float scale = PathOps.getDensity();
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
                Keyframe<?> keyframe = KeyframeParser.parseKeyframe(reader, composition, scale, ValueParsers.POINT, animated);
                @SuppressWarnings("unchecked") Keyframe<PointF> point = (Keyframe<PointF>) keyframe;
                keyframes.add(point);
            }
            reader.endArray();
            KeyframeParser.setEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe<>(KeyframeParser.readPoint(reader, scale)));
        }
        return new PointAnimation(keyframes);
    }

    public static KeyframeData<PointF, PointF> parseKeyframeData(JsonReader reader, Composition composition) throws IOException {
        PointAnimation points = null;
        FloatKeyframeAnimation x = null;
        FloatKeyframeAnimation y = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    points = parse(reader, composition);
                    break;
                case 1:
                    x = CollectionUtils.parseFloatAnimation(reader, composition);
                    break;
                case 2:
                    y = CollectionUtils.parseFloatAnimation(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (points != null) {
            return points;
        }
        return new SplitPointAnimatable(x, y);
    }
}
