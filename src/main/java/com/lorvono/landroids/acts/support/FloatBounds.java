/*
 * Holds four public float edges: top, bottom, left and right.
 */
package com.lorvono.landroids.acts.support;

public class FloatBounds extends ShapeBase  implements Cloneable {

    public float top;

    public float bottom;

    public float left;

    public float right;

}
