package com.lorvono.landroids.acts.support;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

public abstract class AbstractImmutableList<E> extends AbstractBaseList<E> implements List<E>, MappedMarker {
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        Collection that = (Collection) other;
        Preconditions.checkNotNull(this, StringDecoder.decode(""));
        Preconditions.checkNotNull(that, StringDecoder.decode(""));
        if (this.size() != that.size()) {
            return false;
        }
        Iterator thatIterator = that.iterator();
        for (E element : this) {
            if (!Preconditions.equal(element, thatIterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Preconditions.checkNotNull(this, StringDecoder.decode(""));
        int hash = 1;
        for (E element: this) {
            int elementHash = (element == null) ? 0 : element.hashCode();
            hash = 31 * hash + elementHash;
        }
        return hash;
    }

    @Override
    public void add(int index, E element) {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> newElements) {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public abstract E get(int index);

    @Override
    public int indexOf(Object element) {
        int index = 0;
        for (E thatElement : this) {
            if (Preconditions.equal(thatElement, element)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public Iterator<E> iterator() {
        return new Itr();
    }

    public class Itr implements Iterator<E>, MappedMarker {
        public int position = 0;

        public Itr() {
            Preconditions.checkNotNull(AbstractImmutableList.this, StringDecoder.decode(""));
        }

        @Override
        public boolean hasNext() {
            return position < AbstractImmutableList.this.getSize();
        }

        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return get(position++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException(StringDecoder.decode(""));
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        ListIterator<E> iterator = listIterator(size());
        while (iterator.hasPrevious()) {
            if (Preconditions.equal(iterator.previous(), element)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public ListIterator<E> listIterator() {
        return new ListItr(0);
    }

    @Override
    public ListIterator<E> listIterator(int start) {
        return new ListItr(start);
    }

    public class ListItr extends Itr implements ListIterator<E>, MappedMarker {
        public ListItr(int start) {
            Preconditions.checkNotNull(AbstractImmutableList.this, StringDecoder.decode(""));
            int size = AbstractImmutableList.this.getSize();
            if (start < 0 || start > size) {
                throw new IndexOutOfBoundsException(StringDecoder.decode("") + start + StringDecoder.decode("") + size);
            }
            position = start;
        }

        @Override
        public boolean hasPrevious() {
            return position > 0;
        }

        @Override
        public int nextIndex() {
            return position;
        }

        @Override
        public E previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            return get(--position);
        }

        @Override
        public int previousIndex() {
            return position - 1;
        }

        @Override
        public void add(E element) {
            throw new UnsupportedOperationException(StringDecoder.decode(""));
        }

        @Override
        public void set(E element) {
            throw new UnsupportedOperationException(StringDecoder.decode(""));
        }
    }

    @Override
    public E remove(int index) {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public E set(int index, E element) {
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return new SubList<>(this, fromIndex, toIndex);
    }

    public static final class SubList<E> extends AbstractImmutableList<E> implements RandomAccess {
        public final AbstractImmutableList<E> list;
        public final int offset;
        public int length;

        public SubList(AbstractImmutableList<? extends E> list, int fromIndex, int toIndex) {
            Preconditions.checkNotNull(list, StringDecoder.decode(""));
            this.list = (AbstractImmutableList<E>) list;
            offset = fromIndex;
            int listSize = list.getSize();
            if (fromIndex < 0 || toIndex > listSize) {
                throw new IndexOutOfBoundsException(StringDecoder.decode("") + fromIndex + StringDecoder.decode("") + toIndex + StringDecoder.decode("") + listSize);
            }
            if (fromIndex > toIndex) {
                throw new IllegalArgumentException(StringDecoder.decode("") + fromIndex + StringDecoder.decode("") + toIndex);
            }
            this.length = toIndex - offset;
        }

        @Override
        public int getSize() {
            return length;
        }

        @Override
        public E get(int index) {
            int size = length;
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException(StringDecoder.decode("") + index + StringDecoder.decode("") + size);
            }
            return list.get(index + offset);
        }
    }
}
