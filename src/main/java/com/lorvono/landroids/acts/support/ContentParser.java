/*
 * Parses a transform JSON object from a Lottie-style animation into a TransformKeyframeGroup.
 * parse matches field names against NAMES, hands each known field to its value parser and skips
 * unknown fields. It then drops any property whose value is static and equal to its identity (zero
 * offset, rotation or skew, unit scale), so the group keeps only properties that change something.
 * The reader may be positioned either at the transform's own object or already inside an open
 * object whose fields are read directly.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import android.graphics.PointF;

public class ContentParser {
    /**
     * FEATURE_NAMES has a single entry, so inside the nested object of case 0 only index 0 is
     * parsed and every other field is skipped.
     */
    public static final JsonReader.Options FEATURE_NAMES = JsonReader.Options.of(StringDecoder.decode(""));
    /**
     * The ten entries map in order to cases 0 to 9 in parse; reordering them changes which parser
     * receives each field.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

    public static TransformKeyframeGroup parse(JsonReader reader, Composition composition) throws IOException {
        KeyframeData<PointF, PointF> anchorPoint = null;
        PointAnimation position = null;
        AnimatableScale scale = null;
        FloatKeyframeAnimation skew = null;
        FloatKeyframeAnimation skewAngle = null;
        FloatKeyframeAnimation rotation = null;
        IntKeyframeAnimation opacity = null;
        boolean isObject;
        FloatKeyframeAnimation startOpacity = null;
        FloatKeyframeAnimation endOpacity = null;

        // The flag records whether this call opened the object, so endObject is called only for an
        // object this call opened.
        isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        if (isObject) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    // Position is wrapped in its own nested object, which must be opened and
                    // closed around its fields.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(FEATURE_NAMES) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            position = AnimatablePathParser.parse(reader, composition);
                        }
                    }
                    reader.endObject();
                    continue;
                case 1:
                    anchorPoint = AnimatablePathParser.parseKeyframeData(reader, composition);
                    continue;
                case 2:
                    scale = new AnimatableScale(Helpers.CollectionUtils.parseList(reader, composition, ScaleParser.PARSER));
                    continue;
                case 3:
                    composition.addWarning(StringDecoder.decode(""));
                case 4:
                    rotation = Helpers.CollectionUtils.parseFloatAnimation(reader, composition, false);
                    if (rotation.keyframes.isEmpty()) {
                        // An empty rotation gets one keyframe with value 0 that runs to
                        // composition.endFrame, so later code can read keyframes.get(0).
                        rotation.keyframes.add(new Keyframe<Float>(composition, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(composition.endFrame)));
                    } else if (rotation.keyframes.get(0).startValue == null) {
                        // A first keyframe with a null start value is replaced the same way; the
                        // identity check below reads that value's floatValue.
                        rotation.keyframes.set(0, new Keyframe<Float>(composition, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(composition.endFrame)));
                    }
                    continue;
                case 5:
                    opacity = Helpers.CollectionUtils.parseIntAnimation(reader, composition);
                    continue;
                case 6:
                    startOpacity = Helpers.CollectionUtils.parseFloatAnimation(reader, composition, false);
                    continue;
                case 7:
                    endOpacity = Helpers.CollectionUtils.parseFloatAnimation(reader, composition, false);
                    continue;
                case 8:
                    skew = Helpers.CollectionUtils.parseFloatAnimation(reader, composition, false);
                    continue;
                case 9:
                    skewAngle = Helpers.CollectionUtils.parseFloatAnimation(reader, composition, false);
                    continue;
                default:
                    // Unmatched names and their values are both skipped, so the reader stays
                    // aligned on the next field.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (isObject) {
            reader.endObject();
        }
        // values that are static and equal to their identity value are dropped
        if (position != null && (!position.isStatic() || !position.keyframes.get(0).startValue.equals(0f, 0f)) == false) {
            position = null;
        }
        // A SplitPointAnimatable anchor is always kept; any other anchor is dropped when it is
        // static at (0, 0).
        if (anchorPoint != null && (anchorPoint instanceof SplitPointAnimatable || !anchorPoint.isStatic() || !((PointF) ((Keyframe) anchorPoint.getKeyframes().get(0)).startValue).equals(0f, 0f)) == false) {
            anchorPoint = null;
        }
        // keyframes.get(0) always has a non-null value here because case 4 filled it in; a static
        // rotation of 0 is dropped.
        if (rotation != null && (!rotation.isStatic() || rotation.keyframes.get(0).startValue.floatValue() != 0.0f) == false) {
            rotation = null;
        }
        AnimatableScale scale3 = scale;
        // Scale uses 1 as its identity: a static (1, 1) is dropped, while (1, 2) or any animated
        // scale is kept.
        if (scale != null && scale.isStatic()) {
            ScalePair initialScale = scale.keyframes.get(0).startValue;
            if (initialScale.x == 1.0f && initialScale.y == 1.0f) {
                scale3 = null;
            }
        }
        // Skew and skew angle follow the rotation rule: dropped when static at 0.
        if (skew != null && (!skew.isStatic() || skew.keyframes.get(0).startValue.floatValue() != 0.0f) == false) {
            skew = null;
        }
        if (skewAngle != null && (!skewAngle.isStatic() || skewAngle.keyframes.get(0).startValue.floatValue() != 0.0f) == false) {
            skewAngle = null;
        }
        // Opacity and the start and end opacity pass through unchanged, and each is null when its
        // field was absent.
        return new TransformKeyframeGroup(position, anchorPoint, scale3, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }
}
