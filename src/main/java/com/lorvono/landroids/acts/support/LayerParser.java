/*
 * Builds a TagSpec from the fields of one JSON object read with Lottie's JsonReader; the caller
 * opens and closes the object, since parseLayer only reads until hasNext is false.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class LayerParser {
    public static JsonReader.Options KEYS = JsonReader.Options.of(Strings.decode("Dx8="), Strings.decode("CBwP"), Strings.decode("CgE="), Strings.decode("CRY="));

    public static TagSpec parseLayer(JsonReader jsonReader2, Composition c) throws IOException {
        int index = 0;
        PathKeyframeList pathKeyframeList = null;
        String str = null;
        boolean z = false;
        while (jsonReader2.hasNext()) {
            // Case numbers are positions in KEYS; absent fields keep null, 0 or false, and unknown
            // ones are skipped.
            switch (jsonReader2.selectName(KEYS)) {
                case 0:
                    str = jsonReader2.nextString();
                    break;
                case 1:
                    index = jsonReader2.nextInt();
                    break;
                case 2:
                    // Keyframes are parsed with the density from PathOps and the default value
                    // parser.
                    pathKeyframeList = new PathKeyframeList(KeyframeParser.parse(jsonReader2, c, PathOps.getDensity(), ValueParsers.DEFAULT, false));
                    break;
                case 3:
                    z = jsonReader2.nextBoolean();
                    break;
                default:
                    jsonReader2.skipValue();
                    break;
            }
        }
        return new TagSpec(str, index, pathKeyframeList, z);
    }
}
