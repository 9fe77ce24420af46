package com.lorvono.landroids.acts.support;

import android.content.ContentResolver;

import com.oh.bb.mmkv.ValueNotifyProvider;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

public final class SetPreferences {

    public static final String setKey;
    public static final String KEY_BOOST_NOTIFY;
    public static final String KEY_CLEAN_NOTIFY;
    public static final String KEY_CPU_COOLER_NOTIFY;
    public static final String KEY_BATTERY_STATE_NOTIFY;
    public static final String KEY_SECURITY_NOTIFY;
    public static final String KEY_WEB_PAGE_NOTIFY;
    public static final String KEY_CLIPBOARD_NOTIFY;
    public static final SetPreferences instance;
    public static final KeyValueStore store;
    public static final Set<String> cachedSet;
    public static final KeyValueStore prefs;

    static {
        Strings.decode("");
        setKey = Strings.decode("");
        Strings.decode("");
        KEY_BOOST_NOTIFY = Strings.decode("");
        KEY_CLEAN_NOTIFY = Strings.decode("");
        KEY_CPU_COOLER_NOTIFY = Strings.decode("");
        KEY_BATTERY_STATE_NOTIFY = Strings.decode("");
        KEY_SECURITY_NOTIFY = Strings.decode("");
        KEY_WEB_PAGE_NOTIFY = Strings.decode("");
        KEY_CLIPBOARD_NOTIFY = Strings.decode("");
        instance = new SetPreferences();
        store = KeyValueStore.Companion.open(Strings.decode(""));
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
        prefs = KeyValueStore.Companion.open(Strings.decode(""));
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
                contentResolver.notifyChange(ValueNotifyProvider.Companion.buildUri(store.context, store.id + "/" + setKey), null);
            }
        } catch (Throwable e) {
        }
    }
}
