/*
 * Reads one JSON object into a Lottie Font by matching its keys against NAMES. The first three
 * names fill Font's three string arguments in order, and the fourth supplies the float. Unknown
 * keys are skipped together with their values. Keys that are missing leave their strings null and
 * the float at 0.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class ValueParser {
    /**
     * Order matters: selectName returns the index of the matched name, and parse maps indexes 0 to
     * 3 onto Font's constructor arguments.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

    public static Font parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        float f = 0.0f;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(NAMES);
            if (selectName == 0) {
                str = jsonReader.nextString();
            } else if (selectName != 1) {
                if (selectName != 2) {
                    if (selectName != 3) {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    } else {
                        f = (float) jsonReader.nextDouble();
                    }
                } else {
                    str3 = jsonReader.nextString();
                }
            } else {
                str2 = jsonReader.nextString();
            }
        }
        jsonReader.endObject();
        return new Font(str, str2, str3, f);
    }
}
