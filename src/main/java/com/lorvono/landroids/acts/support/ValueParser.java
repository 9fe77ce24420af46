package com.lorvono.landroids.acts.support;

public class ValueParser {
    public static final JsonReader2.Options NAMES = JsonReader2.Options.of(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

    public static ColorData parse(JsonReader2 jsonReader) throws JsonReaderException {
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
        return new ColorData(str, str2, str3, f);
    }
}
