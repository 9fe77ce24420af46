package com.lorvono.landroids.acts.support;

import android.graphics.PointF;

public class ShapeParser {
    public static ShapeContent parse(JsonTokenReader reader, ParseContext composition) throws ParseException {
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
                    points = KeyframeParser.parseKeyframes(reader, composition);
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
        return new ShapeContent(modeName, points, position, rotation, hidden);
    }

    public static JsonTokenReader.Options NAMES =
            JsonTokenReader.Options.of(Strings.decode("Dx8="), Strings.decode("EQ=="),
                    Strings.decode("Eg=="), Strings.decode("Ew=="), Strings.decode("CRY="));
}
