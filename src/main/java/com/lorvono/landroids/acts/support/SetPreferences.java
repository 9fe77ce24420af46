package com.lorvono.landroids.acts.support;

import android.content.ContentResolver;

import com.oh.bb.mmkv.ValueNotifyProvider;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

public final class SetPreferences {

    public static final String setKey;
    public static final String keySize;
    public static final String keyTitle;
    public static final String keySummary;
    public static final String keyEnabled;
    public static final String keyIcon;
    public static final String keyColor;
    public static final String keyOrder;
    public static final SetPreferences instance;
    public static final KeyValueStore store;
    public static final Set<String> cachedSet;
    public static final KeyValueStore sharedStore;

    static {
        Strings.decode("");
        setKey = Strings.decode("");
        Strings.decode("");
        keySize = Strings.decode("");
        keyTitle = Strings.decode("");
        keySummary = Strings.decode("");
        keyEnabled = Strings.decode("");
        keyIcon = Strings.decode("");
        keyColor = Strings.decode("");
        keyOrder = Strings.decode("");
        instance = new SetPreferences();
        store = KeyValueStore.companion.open(Strings.decode(""));
        String readKey = Strings.decode("");
        Set<String> rawSet = new HashSet<>();
        try {
            MMKV mmkv = store.mmkv;
            if (mmkv != null) {
                Set<String> stringSet = mmkv.getStringSet(readKey, rawSet);
                if (stringSet != null) {
                    rawSet = stringSet;
                }
            }
        } catch (Throwable e) {
        }
        cachedSet = new HashSet<>(rawSet);
        sharedStore = KeyValueStore.companion.openShared(Strings.decode(""));
    }

    public final void saveSet(Set<String> set) {
        Intrinsics.checkNotNull(set, Strings.decode(""));
        try {
            MMKV mmkv = store.mmkv;
            if (mmkv != null) {
                mmkv.putStringSet(setKey, set);
            }
            ContentResolver contentResolver = store.context.getContentResolver();
            if (contentResolver != null) {
                contentResolver.notifyChange(ValueNotifyProvider.companion.buildUri(store.context, store.id + "/" + setKey), null);
            }
        } catch (Throwable e) {
        }
    }
}
