package com.lorvono.landroids.acts.support;

/**
 * Object pool of fixed size: {@link #createValue()} hands out a pooled instance (null when empty),
 * {@link #isValid} takes one back and tells whether it was kept.
 */
public class SimpleValueSelector<T> implements ValueSelector<T> {
    public final Object[] pool;
    public int poolSize;

    public SimpleValueSelector(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createValue() {
        if (poolSize > 0) {
            int last = poolSize - 1;
            T instance = (T) pool[last];
            pool[last] = null;
            poolSize--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean isValid(T instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize < pool.length) {
            pool[poolSize] = instance;
            poolSize++;
            return true;
        }
        return false;
    }
}
