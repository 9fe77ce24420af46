package com.lorvono.landroids.acts.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/** The contents of a group, drawn under the group's transform. */
public class ContentGroup implements DrawLayer, PathProvider, KeyPathElement {
    public final String name;
    public final boolean hidden;
    public final List<Shape> contents = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public Transform transform;
    public List<PathProvider> pathContents;

    public ContentGroup(LottieDrawable drawable, AnimationContainer layer, ElementGroup group) {
        name = group.name;
        hidden = group.required;
        for (Element element : group.children) {
            if (element instanceof TransformKeyframeGroup) {
                transform = new Transform((TransformKeyframeGroup) element);
                transform.addAnimationsToLayer(layer);
                continue;
            }
            Shape content = element.createContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        List<PathMerger> mergers = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof PathMerger) {
                mergers.add((PathMerger) contents.get(i));
            }
        }
        for (int i = mergers.size() - 1; i >= 0; i--) {
            mergers.get(i).collectContents(contents.listIterator(contents.size()));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void interpolate(List<Shape> before, List<Shape> after) {
        List<Shape> contentsBefore = new ArrayList<>(before.size() + contents.size());
        contentsBefore.addAll(before);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Shape content = contents.get(i);
            content.interpolate(contentsBefore, contents.subList(0, i));
            contentsBefore.add(content);
        }
    }

    public List<PathProvider> getContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof PathProvider) {
                    pathContents.add((PathProvider) contents.get(i));
                }
            }
        }
        return pathContents;
    }

    public Matrix getTransformMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    @Override
    public Path getPath() {
        Matrix groupMatrix = getTransformMatrix();
        path.reset();
        if (hidden) {
            return path;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof PathProvider) {
                path.addPath(((PathProvider) contents.get(i)).getPath(), groupMatrix);
            }
        }
        return path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        matrix.set(parentMatrix);
        int alpha = parentAlpha;
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            if (transform.opacity != null) {
                alpha = (int) (transform.opacity.getCurrentValue() / 100f * parentAlpha / 255f * 255);
            }
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof DrawLayer) {
                ((DrawLayer) contents.get(i)).draw(canvas, matrix, alpha);
            }
        }
    }

    @Override
    public void transformRect(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }
        rect.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof DrawLayer) {
                ((DrawLayer) contents.get(i)).transformRect(rect, matrix, applyParents);
                outBounds.union(rect);
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        if (!keyPath.matches(name, depth)) {
            return;
        }
        KeyPath partialKeyPath = currentPartialKeyPath.addKey(name);
        if (keyPath.fullyResolvesTo(name, depth)) {
            accumulator.add(partialKeyPath);
        }
        if (keyPath.propagateToChildren(name, depth)) {
            int newDepth = depth + keyPath.incrementDepthBy(name, depth);
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof KeyPathElement) {
                    ((KeyPathElement) contents.get(i)).resolveKeyPath(keyPath, newDepth, accumulator, partialKeyPath);
                }
            }
        }
    }
}
