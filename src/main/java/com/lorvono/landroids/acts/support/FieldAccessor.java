/*
 * Subclass of FunctionReference that adds nothing; it passes all six constructor arguments
 * straight through.
 */
package com.lorvono.landroids.acts.support;

public class FieldAccessor extends FunctionReference {

    public FieldAccessor(int depth, Object cur, Class it, String label, String bundle, int current) {
        super(depth, cur, it, label, bundle, current);
    }
}
