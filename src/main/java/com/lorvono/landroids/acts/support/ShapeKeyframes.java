package com.lorvono.landroids.acts.support;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeKeyframes {
    public final List<BaseKeyframeAnimation<Float, Float>> alphaAnimations;
    public final List<ShapeModel> shapeData;
    public final List<BaseKeyframeAnimation<ShapeData, Path>> pathAnimations;

    public ShapeKeyframes(List<ShapeModel> shapeData) {
        this.shapeData = shapeData;
        pathAnimations = new ArrayList<>(shapeData.size());
        alphaAnimations = new ArrayList<>(shapeData.size());
        for (int i = 0; i < shapeData.size(); i++) {
            pathAnimations.add(shapeData.get(i).path.createAnimation());
            alphaAnimations.add(shapeData.get(i).alpha.createAnimation());
        }
    }
}
