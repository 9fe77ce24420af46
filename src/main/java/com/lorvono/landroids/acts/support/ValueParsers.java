package com.lorvono.landroids.acts.support;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;
import java.util.List;

/** Readers of single keyframe values. */
public final class ValueParsers {
    public static final JsonReader.Options SHAPE_NAMES = JsonReader.Options.of("c", "v", "i", "o");

    /** Path data of a shape: closed flag, vertices and their in and out tangents. */
    public static final ValueReader DEFAULT = (reader, scale) -> {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        boolean closed = false;
        List<PointF> points = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(SHAPE_NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    points = readPoints(reader, scale);
                    break;
                case 2:
                    inTangents = readPoints(reader, scale);
                    break;
                case 3:
                    outTangents = readPoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (isArray) {
            reader.endArray();
        }
        if (points == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        if (points.isEmpty()) {
            return new ShapeData(new PointF(), false, new ArrayList<CubicPoints>());
        }
        int length = points.size();
        List<CubicPoints> curves = new ArrayList<>(length);
        for (int i = 1; i < length; i++) {
            curves.add(curve(points.get(i - 1), outTangents.get(i - 1), points.get(i), inTangents.get(i)));
        }
        if (closed) {
            curves.add(curve(points.get(length - 1), outTangents.get(length - 1), points.get(0), inTangents.get(0)));
        }
        return new ShapeData(points.get(0), closed, curves);
    };

    public static final ValueReader INT = (reader, scale) -> Math.round(JsonUtils.readFloat(reader) * scale);

    public static final ValueReader FLOAT = (reader, scale) -> JsonUtils.readFloat(reader) * scale;

    public static final ValueReader POINT = (reader, scale) -> KeyframeParser.readPoint(reader, scale);

    private ValueParsers() {
    }

    private static CubicPoints curve(PointF previousVertex, PointF outTangent, PointF vertex, PointF inTangent) {
        return new CubicPoints(
                new PointF(previousVertex.x + outTangent.x, previousVertex.y + outTangent.y),
                new PointF(vertex.x + inTangent.x, vertex.y + inTangent.y),
                new PointF(vertex.x, vertex.y));
    }

    private static List<PointF> readPoints(JsonReader reader, float scale) throws java.io.IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            points.add(KeyframeParser.readPoint(reader, scale));
        }
        reader.endArray();
        return points;
    }
}
