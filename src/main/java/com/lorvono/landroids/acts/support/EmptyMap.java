package com.lorvono.landroids.acts.support;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class EmptyMap implements Map, Serializable, MappedMarker {

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value instanceof Void) {
            Preconditions.checkNotNull((Void) value, Strings.decode(""));
            return false;
        }
        return false;
    }

    @Override
    public Object get(Object key) {
        return null;
    }

    @Override
    public final Set<Map.Entry> entrySet() {
        return Collections.emptySet();
    }

    @Override
    public final Set<Object> keySet() {
        return Collections.emptySet();
    }

    @Override
    public final Collection values() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return Strings.decode("");
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map && ((Map) other).isEmpty();
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public final int size() {
        return 0;
    }

    public static final EmptyMap INSTANCE = new EmptyMap();
}
