package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import android.graphics.Path;

import java.util.Collections;

public class ShapeDataParser {

    public static final JsonReader.Options TYPE_NAMES = JsonReader.Options.of(StringDecoder.decode("Dx8="), StringDecoder.decode("Bg=="), StringDecoder.decode("Dg=="), StringDecoder.decode("FQ=="), StringDecoder.decode("Eg=="), StringDecoder.decode("BA=="), StringDecoder.decode("Ew=="), StringDecoder.decode("CRY="));

    public static final JsonReader.Options KEYS = JsonReader.Options.of(StringDecoder.decode("EQ=="), StringDecoder.decode("Cg=="));

    public static ShapeFill parse(JsonReader reader, Composition composition)
            throws IOException {
        Path.FillType fillType = Path.FillType.WINDING;
        String name = null;
        ShapeType shapeType = null;
        FloatArrayAnimator colorAnimation = null;
        IntKeyframeAnimation alphaAnimation = null;
        PointAnimation startPoint = null;
        PointAnimation endPoint = null;
        boolean hidden = false;

        while (reader.hasNext()) {

            switch (reader.selectName(TYPE_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    int index = -1;
                    reader.beginArray();
                    while (reader.hasNext()) {
                        switch (reader.selectName(KEYS)) {
                            case 0:
                                index = reader.nextInt();

                                break;
                            case 1:
                                colorAnimation =
                                        new FloatArrayAnimator(
                                                AnalyticsHub.CollectionUtils.parseList(reader, composition, new ColorStopsReader(index)));
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endArray();
                    break;
                case 2:
                    alphaAnimation = AnalyticsHub.CollectionUtils.parseIntAnimation(reader, composition);
                    break;
                case 3:
                    shapeType = reader.nextInt() == 1 ? ShapeType.MERGE : ShapeType.ADD;
                    break;
                case 4:
                    startPoint = AnalyticsHub.CollectionUtils.parsePointAnimation(reader, composition);
                    break;
                case 5:
                    endPoint = AnalyticsHub.CollectionUtils.parsePointAnimation(reader, composition);
                    break;
                case 6:
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (alphaAnimation  == null) {
            alphaAnimation  =
                    new IntKeyframeAnimation(
                            Collections.<Keyframe<Integer>>singletonList(new Keyframe<>(100)));
        }

        return new ShapeFill(
                name, shapeType, fillType,colorAnimation,
                alphaAnimation , startPoint, endPoint, null, null, hidden);
    }
}
