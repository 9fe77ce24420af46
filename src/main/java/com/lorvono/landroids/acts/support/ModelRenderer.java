package com.lorvono.landroids.acts.support;

/** Draws a skeleton's debug outlines with its shape {@link #batch}. */
public class ModelRenderer {
    public final ModelBatch batch = new ModelBatch();
}
