/*
 * Provides a mutable three-component float vector. normalize, subtract, cross and set overwrite
 * this instance and return it for chaining, so callers needing the old value must copy it first.
 * equals and hashCode compare raw float bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
 * Loading the class also constructs a Matrix4.
 */
package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

public class Vector3 implements Serializable {
    static {
        new Matrix4();
    }

    public float x;
    public float y;
    public float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Compares exact classes, so an instance of a subclass is never equal to a plain Vector3.
        if (Vector3.class != obj.getClass()) return false;
        Vector3 other = (Vector3) obj;
        if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x)) return false;
        if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y)) return false;
        return Float.floatToIntBits(z) == Float.floatToIntBits(other.z);
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(this.x);
        result = prime * result + Float.floatToIntBits(this.y);
        result = prime * result + Float.floatToIntBits(this.z);
        return result;
    }

    public Vector3 normalize() {
        // The squared length is tested first. Zero is skipped to avoid dividing by zero, which
        // leaves the zero vector as it is, and exactly 1 is skipped because the vector is already
        // unit length. For example, (3, 4, 0) gives 25, then 1 / 5 = 0.2, then (0.6, 0.8, 0).
        float len = x * x + y * y + z * z;
        if (len != 0f && len != 1f) {
            len = 1f / (float) Math.sqrt(len);
            return set(x * len, y * len, z * len);
        }
        return this;
    }

    public Vector3 subtract(final Vector3 a_vec) {
        // Subtracts in place; the receiver is overwritten with the difference.
        return set(x - a_vec.x, y - a_vec.y, z - a_vec.z);
    }

    public Vector3() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The prefix, separators and suffix are decoded strings; x and y go through appendFloat
        // with a separator, while z is appended directly.
        builder.append(StringDecoder.decode("SQ=="));
        StringBuilders.appendFloat(builder, x, "TQ==");
        StringBuilders.appendFloat(builder, y, "TQ==");
        return builder.append(z).append(StringDecoder.decode("SA==")).toString();
    }

    public Vector3 cross(final Vector3 a_vec) {
        // All three components are computed from the old values before set assigns any of them, so
        // the result is not mixed with partial updates. For example, (1, 0, 0) crossed with (0, 1,
        // 0) gives (0, 0, 1).
        return set(y * a_vec.z - z * a_vec.y, z * a_vec.x - x * a_vec.z, x * a_vec.y - y * a_vec.x);
    }

    public Vector3 set(final Vector3 a_vec) {
        // Copies the components, so later changes to the argument do not affect this vector.
        return set(a_vec.x, a_vec.y, a_vec.z);
    }

    public Vector3 set(final float a_x, final float a_y, final float a_z) {
        x = a_x;
        y = a_y;
        z = a_z;
        return this;
    }
}
