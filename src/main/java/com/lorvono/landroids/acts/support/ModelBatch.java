package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.math.Matrix4;

/** Draws debug shapes with a projection matrix. */
public class ModelBatch {
    public final Matrix4 projection = new Matrix4();
}
