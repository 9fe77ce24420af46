/*
 * Value key made of a name and two integers, fit for hash maps and sets because equals and
 * hashCode use the same three fields.
 */
package com.lorvono.landroids.acts.support;

import android.text.TextUtils;

import java.util.Objects;

public class CompositeKey implements UserIdentity {
    public String name;
    public int major;
    public int minor;

    public CompositeKey(String name, int major, int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.name, this.major, this.minor});
    }

    @Override
    public boolean equals(Object that) {
        if(this == that) {
            return true;
        } else if(!(that instanceof CompositeKey)) {
            return false;
        } else {
            CompositeKey other = (CompositeKey)that;
            // TextUtils.equals treats two null names as equal, so such keys still match when both
            // numbers match.
            return TextUtils.equals(this.name, other.name) && this.major == other.major && this.minor == other.minor;
        }
    }
}
