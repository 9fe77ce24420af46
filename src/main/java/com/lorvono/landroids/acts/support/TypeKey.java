/*
 * Key object identified by a Class alone: equality and the hash code both come only from that
 * class.
 */
package com.lorvono.landroids.acts.support;

public final class TypeKey implements TargetClassProvider {
    public final Class<?> type;

    public TypeKey(Class<?> cls, String str) {
        // Both arguments must be non-null.
        Preconditions.checkNotNull(cls, StringDecoder.decode(""));
        Preconditions.checkNotNull(str, StringDecoder.decode(""));
        this.type = cls;
    }

    @Override
    public Class<?> getTargetClass() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        // Example: two keys built from String.class with different strings are equal and share a
        // hash code.
        return obj instanceof TypeKey && Preconditions.equal(this.type, ((TypeKey) obj).type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return Preconditions.concat(this.type.toString(), StringDecoder.decode(""));
    }
}
