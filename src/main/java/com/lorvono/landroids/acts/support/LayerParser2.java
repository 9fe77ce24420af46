/*
 * Parses one layer object from a JSON stream into a Layer, matching keys against FIELD_NAMES by
 * index and skipping unmatched ones. Plain fields are read directly, while animated ones are
 * delegated to CollectionUtils parsers together with the Composition tracker. One array key holds
 * entries that each carry a type and a float animation: one type becomes the offset, and the two
 * others are appended to shapes and mark the tracker as changed. Missing values stay null or
 * default, except progress, which falls back to a single keyframe of 100.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import java.util.ArrayList;
import java.util.Collections;

public class LayerParser2 {
    /**
     * selectName returns the position of a key in this list, so cases 0 to 8 in parse depend on
     * this exact order.
     */
    public static JsonReader.Options FIELD_NAMES =
            JsonReader.Options.of(
                    StringDecoder.decode("Dx8="),
                    StringDecoder.decode("Ag=="),
                    StringDecoder.decode("Fg=="),
                    StringDecoder.decode("Dg=="),
                    StringDecoder.decode("DRE="),
                    StringDecoder.decode("DRg="),
                    StringDecoder.decode("DB4="),
                    StringDecoder.decode("CRY="),
                    StringDecoder.decode("BQ==")
            );

    /**
     * Index 0 is an entry's type and index 1 is its float animation.
     */
    public static final JsonReader.Options SHAPE_NAMES =
            JsonReader.Options.of(StringDecoder.decode("Dw=="), StringDecoder.decode("Fw=="));

    /**
     * Calls neither beginObject nor endObject. The caller must open the layer object before the
     * call and close it afterwards.
     */
    public static Layer parse(JsonReader reader, Composition tracker) throws
                                                                           IOException {
        ArrayList shapes = new ArrayList();
        String layerName = null;
        FloatKeyframeAnimation offset = null;
        PathKeyframeList pathValue = null;
        FloatKeyframeAnimation floatValue = null;
        Layer.BlendMode blendMode = null;
        Layer.MatteMode matteMode = null;
        float scalar = 0.0F;
        boolean hidden = false;
        IntKeyframeAnimation progressByFrame = null;

        while (reader.hasNext()) {
            // Any index without a case leaves the switch and reaches skipValue below.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    layerName = reader.nextString();
                    continue;
                }
                case 1: {
                    pathValue = AnalyticsHub.CollectionUtils.parseShape(reader, tracker);
                    continue;
                }
                case 2: {
                    floatValue = AnalyticsHub.CollectionUtils.parseFloatAnimation(reader, tracker);
                    continue;
                }
                case 3: {
                    progressByFrame =
                            AnalyticsHub.CollectionUtils.parseIntAnimation(reader, tracker);
                    continue;
                }
                case 4: {
                    // The stored number is 1-based: 1 maps to the first enum constant. A value of
                    // 0, or one above the constant count, throws ArrayIndexOutOfBoundsException.
                    blendMode = Layer.BlendMode.values()[reader.nextInt() - 1];
                    continue;
                }
                case 5: {
                    // Uses the same 1-based mapping as the blend mode above.
                    matteMode = Layer.MatteMode.values()[reader.nextInt() - 1];
                    continue;
                }
                case 6: {
                    scalar = (float)reader.nextDouble();
                    continue;
                }
                case 7: {
                    hidden = reader.nextBoolean();
                    continue;
                }
                case 8: {
                    reader.beginArray();

                    while (reader.hasNext()) {
                        reader.beginObject();
                        FloatKeyframeAnimation times = null;
                        String type = null;

                        while (reader.hasNext()) {
                            switch (reader.selectName(SHAPE_NAMES)) {
                                case 0:
                                    type = reader.nextString();
                                    break;
                                case 1:
                                    times = AnalyticsHub.CollectionUtils.parseFloatAnimation(reader, tracker);
                                    break;
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                            }
                        }

                        reader.endObject();
                        // One entry type sets the offset, the two others are collected in order.
                        switch (type.hashCode()) {
                            // Switches on hashCode first and then confirms with equals. An entry
                            // without a type key leaves type null, and hashCode then throws
                            // NullPointerException. Entries of any other type are dropped, and a
                            // collected entry without an animation adds null.
                            case '\u0064':
                                if (type.equals(StringDecoder.decode("BQ=="))) {
                                    tracker.changed = true;
                                    shapes.add(times);
                                }
                                break;
                            case '\u0067':
                                if (type.equals(StringDecoder.decode("Bg=="))) {
                                    tracker.changed = true;
                                    shapes.add(times);
                                }
                                break;
                            case '\u006f':
                                if (type.equals(StringDecoder.decode("Dg=="))) {
                                    offset = times;
                                }
                                break;
                        }
                    }

                    reader.endArray();
                    // A single entry is repeated.
                    if (shapes.size() == 1) {
                        // For example, one collected entry [X] becomes [X, X]; an empty list or
                        // one with two or more entries is left as is.
                        shapes.add(shapes.get(0));
                    }
                    continue;
                }
            }
            reader.skipValue();
        }

        // When the key is absent, progress is a constant animation with one keyframe holding 100.
        IntKeyframeAnimation progress = progressByFrame == null
                ? new IntKeyframeAnimation(Collections.singletonList(new Keyframe<>(Integer.valueOf(100))))
                : progressByFrame;

        return new Layer(layerName, offset, shapes, pathValue, progress, floatValue, blendMode,
                matteMode, scalar, hidden);
    }
}
