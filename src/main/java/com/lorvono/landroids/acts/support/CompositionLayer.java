/*
 * Layer that draws the layer model's shapes through one ContentGroup built from an ElementGroup
 * over layerModel.shapes. Bounds, key-path lookup and drawing all go to that group; for bounds,
 * the base class runs first.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

/**
 * Composition layer.
 */
public class CompositionLayer extends AnimationContainer {
    public final ContentGroup contentGroup;

    /**
     * Creates the composition layer.
     *
     * @param lottieDrawable the lottie drawable
     * @param layerModel     the layer model
     */
    public CompositionLayer(final LottieDrawable lottieDrawable, final LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        final ElementGroup contentGroupModel = new ElementGroup(StringDecoder.decode(""), layerModel.shapes, false);
        contentGroup = new ContentGroup(lottieDrawable, this, contentGroupModel);
        // Called once during construction, with two empty lists.
        contentGroup.interpolate(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void transformRect(final RectF outBounds, final Matrix parentMatrix, final boolean applyParents) {
        super.transformRect(outBounds, parentMatrix, applyParents);
        // Runs after the base call and hands the group the inherited boundsMatrix, not
        // parentMatrix.
        contentGroup.transformRect(outBounds, boundsMatrix, applyParents);
    }

    @Override
    public void resolveKeyPath(final KeyPath keyPath, final int depth, final List<KeyPath> accumulator, final KeyPath currentPartialKeyPath) {
        // Resolution goes only to the content group; no super call is made.
        contentGroup.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }

    @Override
    public void drawLayer(final Canvas canvas, final Matrix parentMatrix, final int parentAlpha) {
        contentGroup.draw(canvas, parentMatrix, parentAlpha);
    }
}
