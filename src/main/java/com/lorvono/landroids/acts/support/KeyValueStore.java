package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.os.Parcelable;

import com.oh.bb.mmkv.ValueNotifyProvider;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

/**
 * A named key-value store (one MMKV file per id, shared between processes).
 * Stores are opened by name through {@link #open} (also reached through the companion or INSTANCE); every change
 * is announced to observers of the ValueNotifyProvider uri "id/key".
 */
public class KeyValueStore {
    public static Context context;

    public static final Companion Companion = new Companion();

    public static final KeyValueStore INSTANCE = new KeyValueStore(null);

    private static final HashMap<String, KeyValueStore> stores = new HashMap<>();
    private static Context storesContext;

    public final String id;
    public final MMKV mmkv;

    public KeyValueStore(String id) {
        this.id = id;
        this.mmkv = id == null ? null : MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }

    public static Context getContext() {
        if (context == null) {
            context = AppContext.context;
        }
        return context;
    }

    /** The store named {@code name}, opened once per application context. */
    public static KeyValueStore open(String name) {
        synchronized (stores) {
            if (storesContext != getContext()) {
                stores.clear();
                storesContext = getContext();
            }
            KeyValueStore store = stores.get(name);
            if (store == null) {
                MMKV.initialize(getContext());
                store = new KeyValueStore(name);
                stores.put(name, store);
            }
            return store;
        }
    }

    public final boolean contains(String key) {
        return mmkv.containsKey(key);
    }

    public final int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public final <T extends Parcelable> T getParcelable(String key, Class<T> type, T defaultValue) {
        return mmkv.decodeParcelable(key, type, defaultValue);
    }

    public final void putInt(String key, int value) {
        mmkv.encode(key, value);
        notifyChange(key);
    }

    public final void putLong(String key, long value) {
        mmkv.encode(key, value);
        notifyChange(key);
    }

    public final void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
        notifyChange(key);
    }

    public final void putString(String key, String value) {
        mmkv.encode(key, value);
        notifyChange(key);
    }

    public final void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);
        notifyChange(key);
    }

    /** Tells observers of this store's key (ValueNotifyProvider uri "id/key") that its value changed. */
    private void notifyChange(String key) {
        try {
            Context context = getContext();
            context.getContentResolver().notifyChange(ValueNotifyProvider.Companion.buildUri(context, id + "/" + key), null);
        } catch (Throwable ignored) {
        }
    }

    public static final class Companion {
        public final KeyValueStore open(String name) {
            return KeyValueStore.open(name);
        }

    }
}
