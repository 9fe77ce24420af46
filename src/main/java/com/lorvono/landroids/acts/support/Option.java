/*
 * Named option holding a default value and an updater that feeds a value into a MessageDigest. Two
 * options are equal exactly when their keys match, whatever their values or updaters.
 */
package com.lorvono.landroids.acts.support;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Shared no-op updater, so options built with of add nothing to a digest.
     */
    public static final Updater<Object> EMPTY_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    public final T value;
    public final String key;
    public final Updater<T> updater;

    /**
     * Volatile, so a value written by one thread is seen by others.
     */
    public volatile byte[] keyBytes;

    public static <T> Option<T> of(String key, T value) {
        return new Option<>(key, value, Option.<T>emptyUpdater());
    }

    /**
     * One shared instance serves every T because its update ignores all arguments.
     */
    @SuppressWarnings("unchecked")
    private static <T> Updater<T> emptyUpdater() {
        return (Updater<T>) EMPTY_UPDATER;
    }

    public Option(String key, T value, Updater<T> updater) {
        // TextUtils.isEmpty is also true for null, so a null key is rejected here too.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException(Strings.decode(""));
        }

        this.key = key;
        this.value = value;
        Preconditions.checkNotNull(updater);
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        // Options with the same key and different values compare equal, and hashCode agrees
        // because it also uses only the key.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return Strings.decode("") + key + '\'' + '}';
    }

    public interface Updater<T> {

        void update(byte[] valueBytes, T value, MessageDigest messageDigest);
    }
}
