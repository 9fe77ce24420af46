/*
 * Builds a ShapeData from one JSON object's fields read with Lottie's JsonReader, mapping each
 * name through KEYS to a case. Absent fields keep null or false, and the caller opens and closes
 * the object.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import android.graphics.PointF;

public class ShapeParser2 {
    public static JsonReader.Options KEYS = JsonReader.Options.of(Strings.decode("Dx8="), Strings.decode("EQ=="), Strings.decode("Eg=="), Strings.decode("CRY="), Strings.decode("BQ=="));

    public static ShapeData parseShape(JsonReader jsonReader2, Composition c, int count) throws IOException {
        String str = null;
        PointAnimation pointAnimation = null;
        KeyframeData<PointF, PointF> keyframeData = null;
        // z starts true only when count is 3, and a field at KEYS index 4 overrides it, giving
        // true exactly when its value is 3. For example, count 3 with a value of 2 gives false.
        boolean z = count == 3;
        boolean z2 = false;
        while (jsonReader2.hasNext()) {
            switch (jsonReader2.selectName(KEYS)) {
                case 0:
                    str = jsonReader2.nextString();
                    break;
                case 1:
                    keyframeData = AnimatablePathParser.parse(jsonReader2, c);
                    break;
                case 2:
                    pointAnimation = AnalyticsHub.CollectionUtils.parsePointAnimation(jsonReader2, c);
                    break;
                case 3:
                    z2 = jsonReader2.nextBoolean();
                    break;
                case 4:
                    if (jsonReader2.nextInt() != 3) {
                        z = false;
                        break;
                    }
                    z = true;
                    break;
                default:
                    // An unmatched name is skipped first, then its value.
                    jsonReader2.skipName();
                    jsonReader2.skipValue();
                    break;
            }
        }
        return new ShapeData(str, keyframeData, pointAnimation, z, z2);
    }
}
