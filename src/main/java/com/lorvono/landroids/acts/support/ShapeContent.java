package com.lorvono.landroids.acts.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/** Draws the contents before it several times, each copy moved further by the repeat transform. */
public class ShapeContent implements DrawLayer, PathProvider, PathMerger {
    public final String name;
    public final boolean hidden;
    public final FloatKeyframes copies;
    public final FloatKeyframes offset;
    public final Transform transform;
    public final List<Shape> contents = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public ShapeContent(LottieDrawable drawable, AnimationContainer layer, ContentSpec spec) {
        name = spec.name;
        hidden = spec.hidden;
        copies = spec.start.createAnimation();
        layer.addAnimation(copies);
        offset = spec.end.createAnimation();
        layer.addAnimation(offset);
        transform = new Transform(spec.cap);
        transform.addAnimationsToLayer(layer);
    }

    @Override
    public void collectContents(ListIterator<Shape> contentsBefore) {
        if (!contents.isEmpty()) {
            return;
        }
        while (contentsBefore.hasPrevious() && contentsBefore.previous() != this) {
            // Move back to this content.
        }
        while (contentsBefore.hasPrevious()) {
            contents.add(contentsBefore.previous());
            contentsBefore.remove();
        }
        Collections.reverse(contents);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void interpolate(List<Shape> before, List<Shape> after) {
        List<Shape> contentsBefore = new ArrayList<>(before);
        for (int i = contents.size() - 1; i >= 0; i--) {
            contents.get(i).interpolate(contentsBefore, contents.subList(0, i));
            contentsBefore.add(contents.get(i));
        }
    }

    @Override
    public Path getPath() {
        path.reset();
        if (hidden) {
            return path;
        }
        int count = (int) copies.getFloatValue();
        float start = offset.getFloatValue();
        for (int i = count - 1; i >= 0; i--) {
            matrix.set(transform.getMatrixForRepeater(i + start));
            for (int j = contents.size() - 1; j >= 0; j--) {
                if (contents.get(j) instanceof PathProvider) {
                    path.addPath(((PathProvider) contents.get(j)).getPath(), matrix);
                }
            }
        }
        return path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        float count = copies.getFloatValue();
        float start = offset.getFloatValue();
        float startOpacity = transform.startOpacity == null ? 1f : transform.startOpacity.getCurrentValue() / 100f;
        float endOpacity = transform.endOpacity == null ? 1f : transform.endOpacity.getCurrentValue() / 100f;
        for (int i = (int) count - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(transform.getMatrixForRepeater(i + start));
            int alpha = (int) (parentAlpha * MathUtils.lerp(startOpacity, endOpacity, i / count));
            for (int j = contents.size() - 1; j >= 0; j--) {
                if (contents.get(j) instanceof DrawLayer) {
                    ((DrawLayer) contents.get(j)).draw(canvas, matrix, alpha);
                }
            }
        }
    }

    @Override
    public void transformRect(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof DrawLayer) {
                rect.set(0, 0, 0, 0);
                ((DrawLayer) contents.get(i)).transformRect(rect, parentMatrix, applyParents);
                outBounds.union(rect);
            }
        }
    }
}
