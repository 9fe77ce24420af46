package com.lorvono.landroids.acts.support;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Path data of a shape (start point, cubic curves, closed); also the ellipse model that
 * ShapeParser2 reads (name, position, size, direction, hidden).
 */
public class ShapeData {
    public final List<CubicPoints> curves;
    public PointF initialPoint;
    public boolean closed;

    public String name;
    public KeyframeData<PointF, PointF> position;
    public PointAnimation size;
    public boolean reversed;
    public boolean hidden;

    public ShapeData() {
        curves = new ArrayList<>();
    }

    public ShapeData(PointF initialPoint, boolean closed, List<CubicPoints> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = new ArrayList<>(curves);
    }

    public ShapeData(String name, KeyframeData<PointF, PointF> position, PointAnimation size,
                     boolean reversed, boolean hidden) {
        this();
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}
