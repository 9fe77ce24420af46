package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import android.graphics.PointF;

public class ShapeParser {
    public static RoundedRectModel parse(JsonReader reader, Composition composition) throws IOException {
        String modeName = null;
        KeyframeData<PointF, PointF> points = null;
        PointAnimation position = null;
        FloatKeyframeAnimation rotation = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    modeName = reader.nextString();
                    break;
                case 1:
                    points = AnimatablePathParser.parseKeyframeData(reader, composition);
                    break;
                case 2:
                    position = Helpers.CollectionUtils.parsePointAnimation(reader, composition);
                    break;
                case 3:
                    rotation = Helpers.CollectionUtils.parseFloatAnimation(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new RoundedRectModel(modeName, points, position, rotation, hidden);
    }

    public static JsonReader.Options NAMES =
            JsonReader.Options.of(Strings.decode("Dx8="), Strings.decode("EQ=="),
                    Strings.decode("Eg=="), Strings.decode("Ew=="), Strings.decode("CRY="));
}
