/*
 * Wraps an existing array as a read-only Collection whose size is the array length. Reads go to
 * the array, and every mutating method throws UnsupportedOperationException. toArray hands back
 * the array itself only when the caller vouches for its type.
 */
package com.lorvono.landroids.acts.support;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final
class FixedSizeList<T>
implements Collection<T>, MappedMarker {

    public final T[] elements;
    /**
     * When true and the array's runtime class is exactly Object[], toArray returns the array
     * itself without copying.
     */
    public final boolean arrayTypeSafe;

    @Override
    public final int size() {
        return this.elements.length;
    }

    @Override
    public final Object[] toArray() {
        Object[] array = this.elements;
        boolean typeSafe = this.arrayTypeSafe;
        Preconditions.checkNotNull(array, StringDecoder.decode(""));
        // A typed array such as String[] is always copied into a real Object[], so callers can
        // store any object in the result without an ArrayStoreException.
        if (!typeSafe || !Preconditions.equal(array.getClass(), Object[].class)) {
            array = Arrays.copyOf(array, array.length, Object[].class);
            Preconditions.checkParameterNotNull(array, StringDecoder.decode(""));
        }

        return array;
    }


    public FixedSizeList(T[] elements, boolean arrayTypeSafe) {
        Preconditions.checkNotNull(elements, StringDecoder.decode(""));
        this.elements = elements;
        this.arrayTypeSafe = arrayTypeSafe;
    }

    @Override
    public boolean add(T o) {
        // Every mutator throws, because the length is fixed by the wrapped array.
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public boolean addAll(Collection<? extends T> elements) {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public boolean contains(Object element) {
        return CollectionUtils.ArrayOps.contains(this.elements, element);
    }

    @Override
    public boolean containsAll(Collection<? extends Object> elements) {
        Preconditions.checkNotNull(elements, StringDecoder.decode(""));
        // An empty argument returns true; otherwise it returns false at the first element not
        // found.
        if (!elements.isEmpty()) {
            Iterator<? extends Object> iterator = elements.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (!this.contains(element)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean isEmpty() {
        return this.elements.length == 0;
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public boolean removeAll(Collection<? extends Object> elements) {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public boolean retainAll(Collection<? extends Object> elements) {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public <T> T[] toArray(T[] array) {
        Preconditions.checkNotNull(array, StringDecoder.decode(""));
        // Follows List.toArray: if the given array is large enough it is filled, otherwise a new
        // array of its runtime type is returned.
        return Arrays.asList(this.elements).toArray(array);
    }

    @Override
    public Iterator<T> iterator() {
        return CollectionHelpers.ConfigReader.iterator(this.elements);
    }
}
